/*
 * Builds a changelog tree under src/main/resources/db/changelog before each test. It is checked
 * through the host's open command and, in two tests, through a Project object used directly with
 * DomManager, PsiManager and LiquibaseXmlSearcher. master.xml includes changes/001.xml relative to
 * itself, changes/002.xml twice (once from the source root, once relative and missing) and more/
 * through includeAll. moreover/c.xml is written but never included. Both tests that build a
 * Project dispose it in finally.
 */
package com.intellij.liquibase.core

import com.intellij.host.Launcher
import com.intellij.liquibase.core.dom.DatabaseChangeLog
import com.intellij.liquibase.core.provider.LiquibaseXmlSearcher
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.DomManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

/**
 * Jobs 15-18 and 26 (the changelog model) through plugin.xml and the host stand-in: `open` on the
 * changelogs of master.xml, and the DOM and searcher API as a caller plug-in uses them.
 */
class ChangelogModelTest {
  @TempDir
  lateinit var dir: Path

  /**
   * write and open take paths relative to this directory.
   */
  private val cl = "src/main/resources/db/changelog"

  @BeforeEach
  fun project() {
    // Lines count from the opening tag as 1: the includes are on 4 to 6, includeAll on 7 and the
    // createTable column on 10. ${'$'} yields a literal $, so that column holds ${id.type}.
    write("master.xml", """
      <databaseChangeLog xmlns="http://www.liquibase.org/xml/ns/dbchangelog">
          <property name="schema" value="public" dbms="h2"/>
          <property name="id.type" value="bigint"/>
          <include file="changes/001.xml" relativeToChangelogFile="true"/>
          <include file="db/changelog/changes/002.xml"/>
          <include file="db/changelog/changes/002.xml" relativeToChangelogFile="true"/>
          <includeAll path="db/changelog/more/"/>
          <changeSet id="1" author="me" context="dev" labels="a,b">
              <createTable tableName="a">
                  <column name="id" type="${'$'}{id.type}"/>
              </createTable>
          </changeSet>
          <changeSet id="2" author="me">
              <addColumn tableName="person"><column name="id"/></addColumn>
              <renameTable oldTableName="a" newTableName="b"/>
              <dropIndex indexName="idx" tableName="b"/>
          </changeSet>
      </databaseChangeLog>
      """.trimIndent())
    // Each file holds one changeSet whose id is its own path, such as changes/001.
    for (name in listOf("changes/001", "changes/002", "more/a", "more/b", "moreover/c")) {
      write("$name.xml", "<databaseChangeLog>\n    <changeSet id=\"$name\" author=\"me\"/>\n</databaseChangeLog>\n")
    }
  }

  private fun write(name: String, text: String) {
    Files.createDirectories(dir.resolve("$cl/$name").parent)
    Files.writeString(dir.resolve("$cl/$name"), text)
  }

  private fun open(name: String) = Launcher.run(dir, "open", "$cl/$name").lines()

  @Test
  fun `an included changelog is marked with the include or includeAll tags that take it`() {
    // The expected number after the colon is the line of the including tag in master.xml.
    val marker = "gutter: line 1, Navigate to the changelog that includes this file (Gutter.OverridingMethod) -> $cl/master.xml:"
    assertTrue(marker + "4" in open("changes/001.xml"))
    assertTrue(marker + "5" in open("changes/002.xml"))
    assertTrue(marker + "7" in open("more/a.xml"))
    // includeAll takes more/ but not moreover/; nothing includes master.xml
    assertTrue(open("moreover/c.xml").none { it.startsWith("gutter") })
    assertTrue(open("master.xml").none { it.startsWith("gutter") })
    // a relative includeAll path climbing out of its changelog's directory
    write("changes/003.xml", "<databaseChangeLog>\n    <includeAll path=\"../moreover/\" relativeToChangelogFile=\"true\"/>\n</databaseChangeLog>\n")
    assertTrue(marker.replace("master.xml", "changes/003.xml") + "2" in open("moreover/c.xml"))
  }

  @Test
  fun `the structure lists properties, resolved includes with their files, and changes with names and icons`() {
    assertEquals("""
      master.xml db/changelog [Providers.Liquibase]
        property schema [Nodes.Tag]
        property id.type [Nodes.Tag]
        001.xml include [icons/include.svg]
        002.xml include [icons/include.svg]
        db/changelog/more/ includeAll [Nodes.Folder]
          a.xml db/changelog/more [Providers.Liquibase]
          b.xml db/changelog/more [Providers.Liquibase]
        createTable a [icons/createTable.svg]
          column id [icons/column.svg]
        addColumn person#id [icons/createColumn.svg]
          column id [icons/column.svg]
        renameTable a -> b [icons/renameTable.svg]
        dropIndex idx [icons/dropIndex.svg]
      """.trimIndent().lines(),
      open("master.xml").dropWhile { it != "structure:" }.drop(1).takeWhile { it.startsWith("  ") }.map { it.substring(2) })
  }

  @Test
  fun `callers add properties and changeSets through the DOM, and the searcher finds them`() {
    val project = Project(dir)
    try {
      val file = VirtualFile.of(dir.resolve("$cl/master.xml"))
      fun psi() = PsiManager.getInstance(project).findFile(file) as XmlFile
      // The DOM root is read from the same XmlFile; !! fails the test if the file is not bound to
      // DatabaseChangeLog.
      val changeLog = DomManager.getDomManager(project).getFileElement(psi(), DatabaseChangeLog::class.java)!!.rootElement
      // The existing schema property with dbms h2 is returned, not duplicated; it is the root's
      // first sub-tag.
      assertEquals(psi().rootTag!!.subTags[0], changeLog.findOrCreateProperty("schema", "h2").xmlTag)
      // No postgresql property exists, so one is created after the last property, as the text
      // check below shows.
      changeLog.findOrCreateProperty("schema", "postgresql")
      // The new changeSet is appended after the last one and filled in through its DOM attributes.
      changeLog.addChangeSet().apply {
        id.value = "3"
        author.value = "me"
      }
      val text = psi().text
      // The new tag takes the file's four-space indent and only the attributes given, with no
      // value.
      assertTrue("value=\"bigint\"/>\n    <property name=\"schema\" dbms=\"postgresql\"/>\n    <include" in text)
      assertTrue("</changeSet>\n    <changeSet id=\"3\" author=\"me\"/>\n</databaseChangeLog>" in text)
      val searcher = LiquibaseXmlSearcher()
      // Ids come in document order, including the one added through the DOM.
      assertEquals(listOf("1", "2", "3"), searcher.findAllChangeSetIds(psi()))
      // The expected offset is that of the opening bracket of the changeSet tag in the edited
      // text.
      assertEquals(text.indexOf("<changeSet id=\"3\""), searcher.getChangeSetOffset(psi(), "3"))
    } finally {
      project.dispose()
    }
  }

  @Test
  fun `root changelogs are those no other includes, contexts and labels come from all changeSets`() {
    val project = Project(dir)
    try {
      val scope = GlobalSearchScope.projectScope(project)
      val searcher = LiquibaseXmlSearcher()
      // Only master.xml and moreover/c.xml are included by no other changelog.
      assertEquals(setOf("master.xml", "c.xml"), searcher.collectChangelogFiles(scope).map { it.name }.toSet())
      assertEquals(listOf("dev"), searcher.findAllContexts(scope))
      // Labels come back as written, a,b unsplit, unlike completion, which splits them.
      assertEquals(listOf("a,b"), searcher.findAllLabels(scope))
    } finally {
      project.dispose()
    }
  }

  @Test
  fun `presentable names come from the first processor that takes the tag and yields one, a one-sided pair shows null`() {
    // Builds an item from a name and attribute pairs, with no child items.
    fun item(name: String, vararg attributes: Pair<String, String>): LiquibaseChangelogItem = object : LiquibaseChangelogItem {
      override val itemName = name
      override fun getAttributeValue(attributeName: String) = attributes.toMap()[attributeName]
      override fun getFirstChildItem(itemName: String): LiquibaseChangelogItem? = null
    }
    // A pair with one side missing prints null for that side rather than the whole name being
    // null.
    assertEquals("a -> null", getLiquibaseItemPresentableName(item("renameTable", "oldTableName" to "a")))
    assertEquals("null -> b", getLiquibaseItemPresentableName(item("addForeignKeyConstraint", "referencedTableName" to "b")))
    // With no attributes at all the name is null.
    assertNull(getLiquibaseItemPresentableName(item("renameColumn")))
    // Without a column child, addColumn shows only the table, unlike person#id in the structure
    // test.
    assertEquals("t", getLiquibaseItemPresentableName(item("addColumn", "tableName" to "t")))
    // include shows the file name after the last slash.
    assertEquals("a.xml", getLiquibaseItemPresentableName(item("include", "file" to "db/a.xml")))
  }
}
