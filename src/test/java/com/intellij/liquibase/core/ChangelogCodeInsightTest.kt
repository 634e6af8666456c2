/*
 * Writes a small project into a temporary directory before each test, runs the host's open,
 * complete and goto commands on it through Launcher.run, and compares the printed lines.
 * master.xml declares schema twice for different dbms, includes other.xml beside itself and
 * shared/props.xml from src/main/resources, and repeats changeSet id and author with varied dbms.
 * paths.xml covers each include path form. Carets are markers that at turns into line:column, so
 * editing the fixture text shifts the expected positions in every test.
 */
package com.intellij.liquibase.core

import com.intellij.host.Launcher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

/**
 * Jobs 7 to 13 and 18 (contexts, labels) through plugin.xml and the host stand-in, as `open`,
 * `complete` and `goto` run them. `#{` stands for `${` in the files written.
 */
class ChangelogCodeInsightTest {
  /**
   * JUnit supplies a fresh directory for each test, and project fills it anew each time.
   */
  @TempDir
  lateinit var dir: Path

  private val master = "src/main/resources/db/changelog/master.xml"
  private val paths = "src/main/resources/db/paths.xml"

  @BeforeEach
  fun project() {
    write(master, """<?xml version="1.0" encoding="UTF-8"?>
<databaseChangeLog xmlns="http://www.liquibase.org/xml/ns/dbchangelog" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
    xsi:schemaLocation="http://www.liquibase.org/xml/ns/dbchangelog http://www.liquibase.org/xml/ns/dbchangelog/dbchangelog-4.23.xsd">
  <property name="schema" value="public" dbms="h2"/>
  <property name="schema" value="app" dbms="oracle"/>
  <property name="tbl" value="users"/>
  <property name="empty" value=""/>
  <include file="other.xml" relativeToChangelogFile="true"/>
  <include file="shared/props.xml"/>
  <changeSet id="1" author="bob" dbms="h2, mysql" context="dev" labels="v1,v2">
    <createTable tableName="#{tbl}" schemaName="#{schema}" remarks="#{empty}" tablespace="#{nope}">
      <column name="#{shared}-#{tbl} #{x"/>
    </createTable>
  </changeSet>
  <changeSet id="1" author="bob" dbms="mysql" runOnChange="" objectQuotingStrategy="">
    <dropTable tableName="t"/>
  </changeSet>
  <changeSet id="2" author="ann" dbms="h2" context="test" labels="v3"/>
  <changeSet id="2" author="ann" dbms="oracle"/>
  <changeSet id="3" author="ann" dbms="mysql,"/>
  <changeSet id="3" author="ann"/>
</databaseChangeLog>
""")
    write("src/main/resources/db/changelog/other.xml", "<databaseChangeLog/>\n")
    write("src/main/resources/shared/props.xml", "<databaseChangeLog>\n  <property name=\"shared\" value=\"42\"/>\n</databaseChangeLog>\n")
    // The includes here resolve from the source root, through classpath:, relative to paths.xml,
    // by the same path from the source root (no such file), and by an empty relative path used for
    // completion.
    write(paths, """<databaseChangeLog>
  <include file="db/changelog/other.xml"/>
  <include file="classpath:db/changelog/other.xml"/>
  <include file="changelog/other.xml" relativeToChangelogFile="true"/>
  <include file="changelog/other.xml"/>
  <include file="" relativeToChangelogFile="true"/>
</databaseChangeLog>
""")
  }

  private fun write(path: String, text: String) {
    Files.createDirectories(dir.resolve(path).parent)
    // Kotlin raw strings would read ${ as a template, so the fixtures use #{ and it is swapped
    // here.
    Files.writeString(dir.resolve(path), text.replace("#{", "\${"))
  }

  /** The caret right after the [n]th occurrence of [marker] in [path], as line:column. */
  private fun at(path: String, marker: String, n: Int = 1): String {
    val text = Files.readString(dir.resolve(path))
    var offset = -1
    // Each round searches from one past the previous hit; starting at -1 makes the first search
    // begin at offset 0.
    repeat(n) { offset = text.indexOf(marker, offset + 1) }
    val before = text.substring(0, offset + marker.length)
    // The line is the count of newlines before the caret plus one. The column is the distance from
    // the last newline, or the length plus one when there is none. For text "ab\ncd" and marker
    // "c", before is "ab\nc", which gives 2:2.
    return "${before.count { it == '\n' } + 1}:${before.length - before.lastIndexOf('\n')}"
  }

  /**
   * Blank lines, such as the one after the final line break, are dropped.
   */
  private fun run(vararg command: String) = Launcher.run(dir, *command).lines().filter { it.isNotEmpty() }

  /**
   * Always opens master.xml; prefix selects the kind of printed line kept, such as problem or
   * fold.
   */
  private fun open(prefix: String) = run("open", master).filter { it.startsWith(prefix) }

  /**
   * Keeps only the item name, cut at the first double space: "item: true  tail: ..." becomes
   * "true".
   */
  private fun complete(path: String, marker: String, n: Int = 1) =
    run("complete", path, at(path, marker, n)).map { it.removePrefix("item: ").substringBefore("  ") }

  private fun goto(path: String, marker: String, n: Int = 1) = run("goto", path, at(path, marker, n))

  @Test
  fun `duplicate id and author is reported on the later changeSet where the dbms overlap or one has none`() {
    val message = "Duplicate changeSet id and author (GENERIC_ERROR_OR_WARNING, WARNING)"
    // Columns 18 and 29 are where the id value and the author value begin inside the tag.
    assertEquals(listOf("problem 15:18: $message", "problem 15:29: $message", "problem 21:18: $message", "problem 21:29: $message"),
                 open("problem").filter { it.contains("Duplicate") })
  }

  @Test
  fun `only placeholders that resolve to no property are reported`() {
    assertEquals(listOf("problem 11:93: Cannot resolve symbol 'nope' (LIKE_UNKNOWN_SYMBOL, ERROR)"), open("problem").filter { !it.contains("Duplicate") })
  }

  @Test
  fun `placeholders fold to their value, one range per closed placeholder`() {
    assertEquals(listOf("fold 11:31-11:34 'tbl': users", "fold 11:51-11:57 'schema': <multiple values>",
                        "fold 11:71-11:76 'empty': <empty>", "fold 11:93-11:97 'nope': <empty>"), open("fold 11"))
    // shared resolves through the include of shared/props.xml.
    assertEquals(listOf("fold 12:23-12:29 'shared'", "fold 12:33-12:36 'tbl'"), open("fold 12").map { it.substringBefore(": ") })
  }

  @Test
  fun `goto on a placeholder names the property tags of reachable changelogs`() {
    assertEquals(listOf("LiquibasePlaceholderReference 'tbl': resolves to nothing",
                        "symbol 'tbl': users (master.xml, Providers.Liquibase) at $master:6:3"), goto(master, "#{t".replace("#", "$")))
    assertEquals("symbol 'shared': 42 (props.xml, Providers.Liquibase) at src/main/resources/shared/props.xml:2:3",
                 goto(master, "\${sh").last())
    assertEquals("symbol 'schema': app [oracle] (master.xml, Providers.Liquibase) at $master:5:3", goto(master, "\${sch").last())
  }

  @Test
  fun `completion inside a placeholder lists the declared properties with value and file`() {
    // The caret sits in the first placeholder, ${tbl}. Each schema declaration is offered
    // separately, those of master.xml in document order and then that of props.xml. The empty
    // property, whose value is empty, is not offered.
    assertEquals(listOf("item: schema  tail:  'public'  type: master.xml  icon: Providers.Liquibase",
                        "item: schema  tail:  'app'  type: master.xml  icon: Providers.Liquibase",
                        "item: tbl  tail:  'users'  type: master.xml  icon: Providers.Liquibase",
                        "item: shared  tail:  '42'  type: props.xml  icon: Providers.Liquibase"),
                 run("complete", master, at(master, "\${")))
  }

  @Test
  fun `attribute values complete by their kind`() {
    assertEquals(listOf("true", "false"), complete(master, "runOnChange=\""))
    // The tableName of dropTable offers nothing.
    assertEquals(emptyList<String>(), complete(master, "dropTable tableName=\""))
    assertEquals(listOf("LEGACY", "QUOTE_ALL_OBJECTS", "QUOTE_ONLY_RESERVED_WORDS"), complete(master, "objectQuotingStrategy=\""))
    assertTrue(complete(master, "id=\"").single().matches(Regex("\\d{13}-1")))
    // The author suggestion is the user.name system property of the running JVM.
    assertEquals(listOf(System.getProperty("user.name")), complete(master, "author=\""))
  }

  @Test
  fun `context and labels complete those used in the project's changelogs, labels split at commas`() {
    assertEquals(listOf("dev", "test"), complete(master, "context=\""))
    // v1,v2 is split into two entries and merged with v3.
    assertEquals(listOf("v1", "v2", "v3"), complete(master, "labels=\""))
  }

  @Test
  fun `each dbms entry completes the supported dbms, quotes excluded, empty entries included`() {
    assertEquals(LiquibaseConstant.ALL_SUPPORTED_DBMS.toList(), complete(master, "dbms=\"mysql,"))
    assertEquals(LiquibaseConstant.ALL_SUPPORTED_DBMS.toList(), complete(master, "dbms=\""))
    assertEquals(listOf("mysql"), complete(master, "dbms=\"my", 2))
  }

  @Test
  fun `include paths resolve relative to the changelog, to source roots or after classpath, and complete beside the changelog`() {
    val other = "FileReference 'other.xml': src/main/resources/db/changelog/other.xml"
    assertEquals(listOf(other, other), goto(master, "file=\"o"))
    // Without the relative flag, the path is taken from src/main/resources.
    assertEquals(listOf(other, other), goto(paths, "\"db/changelog/o"))
    // classpath: is stripped before resolving from the source root.
    assertTrue(other in goto(paths, "classpath:db/changelog/o"))
    assertEquals(listOf(other, other), goto(paths, "\"changelog/o"))
    // The second occurrence has no relative flag, so it names
    // src/main/resources/changelog/other.xml, which does not exist.
    assertEquals(listOf("FileReference 'other.xml': resolves to nothing"), goto(paths, "\"changelog/o", 2).distinct())
    // Completion lists the entries of the changelog's own directory.
    assertEquals(listOf("master.xml", "other.xml"), complete(master, "file=\""))
    // The fifth file=" is the empty relative include of paths.xml, so the entries of db/ are
    // listed: the changelog directory and paths.xml itself.
    assertEquals(listOf("changelog", "paths.xml"), complete(paths, "file=\"", 5))
  }
}
