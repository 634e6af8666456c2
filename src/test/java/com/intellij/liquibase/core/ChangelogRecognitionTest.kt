/*
 * Writes one XML file per case under src/main/resources/db, opens it through the host and checks
 * the two lines after the first: whether the file is bound to the DatabaseChangeLog DOM, and which
 * icon it gets. Binding requires the root name databaseChangeLog with the Liquibase namespace over
 * http or https, under any prefix, or with no namespace at all.
 */
package com.intellij.liquibase.core

import com.intellij.host.Launcher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

/**
 * Job 1 (and the plain icon of job 2) through plugin.xml and the host stand-in, as `open` runs them.
 */
class ChangelogRecognitionTest {
  @TempDir
  lateinit var dir: Path

  private val changelog = listOf("changelog: yes (DOM root DatabaseChangeLog)", "icon: Providers.Liquibase")

  /** Writes a file whose root tag is [root] and returns what `open` prints for it. */
  private fun open(name: String, root: String): List<String> {
    val path = "src/main/resources/db/$name.xml"
    Files.createDirectories(dir.resolve(path).parent)
    // The closing tag keeps only the name before the first space, leaving the attributes out. The
    // root holds just a comment and no sub-tags.
    Files.writeString(dir.resolve(path), "<?xml version=\"1.0\"?>\n<$root>\n  <!-- <a/> -->\n</${root.substringBefore(' ')}>\n")
    // The first printed line is dropped; the next two are the changelog and icon lines.
    return Launcher.run(dir, "open", path).lines().drop(1).take(2)
  }

  @Test
  fun `changelog roots in the Liquibase namespace, http, https or none, are bound to the DOM`() {
    assertEquals(changelog, open("http", "databaseChangeLog xmlns=\"http://www.liquibase.org/xml/ns/dbchangelog\""))
    assertEquals(changelog, open("https", "databaseChangeLog xmlns='https://www.liquibase.org/xml/ns/dbchangelog'"))
    assertEquals(changelog, open("prefixed", "lb:databaseChangeLog xmlns:lb=\"http://www.liquibase.org/xml/ns/dbchangelog\""))
    assertEquals(changelog, open("none", "databaseChangeLog"))
  }

  @Test
  fun `other XML files are no changelogs`() {
    val other = listOf("changelog: no", "icon: FileTypes.xml")
    // The right root name in a foreign namespace is not bound.
    assertEquals(other, open("namespace", "databaseChangeLog xmlns=\"urn:other\""))
    // The right namespace with another root name is not bound.
    assertEquals(other, open("root", "project xmlns=\"http://www.liquibase.org/xml/ns/dbchangelog\""))
  }
}
