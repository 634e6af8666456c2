/*
 * Covers three features: creating changelogs from templates, the fix offered on an include whose
 * file is missing, and finding files by path. The first two go through the host's new and fix
 * commands, the third through SearchHelper directly. Each test writes its own files into a fresh
 * temporary directory. Printed lines are compared by position, so these assertions pin the output
 * order of new and fix.
 */
package com.intellij.liquibase.core

import com.intellij.host.Launcher
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

/**
 * Jobs 14, 19 and 20: changelogs created by the missing-include fix and from templates under the changelog
 * directory, and files found by path.
 */
class CreateChangelogTest {
  @TempDir
  lateinit var dir: Path

  private fun write(path: String, text: String) {
    Files.createDirectories(dir.resolve(path).parent)
    Files.writeString(dir.resolve(path), text)
  }

  @Test
  fun `new changelog is created from the template only under the changelog directory`() {
    // The master named here sits in db/changelog, the directory under which new accepts targets.
    write("liquibase.properties", "changeLogFile=db/changelog/master.xml\n")
    write("src/main/resources/db/changelog/master.xml", "<databaseChangeLog/>")
    Files.createDirectories(dir.resolve("src/main/resources/db/changelog/sub"))
    Files.createDirectories(dir.resolve("src/main/resources/other"))

    // The output gives the directory found, the created path, then the file text; the YAML
    // template is an empty changelog list.
    val out = Launcher.run(dir, "new", "src/main/resources/db/changelog/sub", "x", "yaml").lines()
    assertEquals("changelog directory: src/main/resources/db/changelog/sub", out[0])
    assertEquals("created: src/main/resources/db/changelog/sub/x.yaml", out[1])
    assertEquals("databaseChangeLog: []", out[2])
    val xml = Launcher.run(dir, "new", "src/main/resources/db/changelog/sub", "y", "xml")
    // The XML template names the 4.23 schema and sets LEGACY quoting, and the new file is
    // recognised as a changelog.
    assertTrue("dbchangelog-4.23.xsd" in xml && "objectQuotingStrategy=\"LEGACY\"" in xml, xml)
    assertTrue("changelog: yes" in Launcher.run(dir, "open", "src/main/resources/db/changelog/sub/y.xml"))

    // A directory outside db/changelog yields only the none line and no file.
    assertEquals("changelog directory: none\n", Launcher.run(dir, "new", "src/main/resources/other", "z", "sql"))
    assertFalse(Files.exists(dir.resolve("src/main/resources/other/z.sql")))
  }

  @Test
  fun `missing include gets the empty changelog fix only for an XML file name`() {
    val master = "src/main/resources/db/changelog/master.xml"
    write(master, """
      <databaseChangeLog xmlns="http://www.liquibase.org/xml/ns/dbchangelog">
        <include file="changes/missing.xml" relativeToChangelogFile="true"/>
        <include file="changes/notes.txt" relativeToChangelogFile="true"/>
      </databaseChangeLog>
      """.trimIndent())

    assertEquals("fix 1: Create empty changelog file\n", Launcher.run(dir, "fix", master, "2:34"))
    // Column 20 is inside changes, the directory part of the path.
    assertEquals("", Launcher.run(dir, "fix", master, "2:20"), "a directory segment gets no fix")
    assertEquals("", Launcher.run(dir, "fix", master, "3:34"), "a .txt name gets no fix")

    // The extra argument 1 applies the first fix; the second output line names the created file.
    val applied = Launcher.run(dir, "fix", master, "2:34", "1").lines()
    assertEquals("created: src/main/resources/db/changelog/changes/missing.xml", applied[1])
    assertTrue(applied.any { "objectQuotingStrategy=\"LEGACY\"" in it })
    assertTrue("changelog: yes" in Launcher.run(dir, "open", "src/main/resources/db/changelog/changes/missing.xml"))
  }

  @Test
  fun `search helper finds files by path suffix or absolute path`() {
    write("src/main/resources/db/changelog/master.xml", "<databaseChangeLog/>")
    val project = Project(dir)
    val helper = SearchHelper.getInstance(project)
    val scope = GlobalSearchScope.projectScope(project)
    // toRealPath resolves symbolic links in the temporary path so it can be compared with the path
    // the virtual file reports.
    val expected = dir.resolve("src/main/resources/db/changelog/master.xml").toRealPath()

    // A relative suffix, the same suffix with a leading slash, and the absolute path each find the
    // file.
    for (path in listOf("db/changelog/master.xml", "/db/changelog/master.xml", expected.toString())) {
      val found = helper.findFile(path, PsiFile::class.java, scope)
      assertEquals(expected, found?.virtualFile?.toNioPath(), path)
    }
    // Suffixes match whole path segments, and log is only the end of changelog.
    assertNull(helper.findFile("log/master.xml", PsiFile::class.java, scope))
    assertNull(helper.findFile("db/changelog/missing.xml", PsiFile::class.java, scope))
    project.dispose()
  }
}
