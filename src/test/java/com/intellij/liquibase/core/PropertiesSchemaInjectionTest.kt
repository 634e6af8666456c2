/*
 * Exercises liquibase.properties support, YAML schema mapping and SQL injection through the host's
 * complete, doc and open commands. run rewrites liquibase.properties before each command, so every
 * command sees the same three keys. A copy named app.properties shows which features depend on the
 * file name. injected wraps changeSet bodies in a namespaced changelog and keeps only the injected
 * lines that open prints.
 */
package com.intellij.liquibase.core

import com.intellij.host.Launcher
import com.intellij.lang.properties.psi.codeStyle.PropertiesCodeStyleSettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.psi.codeStyle.CodeStyleSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

/**
 * Jobs 21 to 25 through plugin.xml and the host stand-in: liquibase.properties completion,
 * documentation and implicit usage, the JSON schema of YAML changelogs, SQL injection.
 */
class PropertiesSchemaInjectionTest {
  @TempDir
  lateinit var dir: Path

  private val props = "changeLogFile=db/changelog/master.xml\nparameter.x=1\nfoo.bar=2\n"

  private fun write(path: String, text: String) {
    Files.createDirectories(dir.resolve(path).parent)
    Files.writeString(dir.resolve(path), text)
  }

  private fun run(vararg command: String): List<String> {
    write("liquibase.properties", props)
    return Launcher.run(dir, *command).lines().filter { it.isNotEmpty() }
  }

  /** The injected places `open` prints for a changelog with these changeSets. */
  private fun injected(body: String): List<String> {
    write("src/main/resources/db/changelog/master.xml",
          "<databaseChangeLog xmlns=\"http://www.liquibase.org/xml/ns/dbchangelog\">\n$body</databaseChangeLog>\n")
    return run("open", "src/main/resources/db/changelog/master.xml").filter { it.startsWith("injected") }
  }

  @Test
  fun `completion of liquibase properties keys with type, default, description and the = tail, on keys only`() {
    // 1:7 is right after change in changeLogFile. Only keys starting with change are offered, each
    // with its default and description as tail, its type, and = as the inserted text.
    val items = run("complete", "liquibase.properties", "1:7")
    assertTrue(items.contains("item: changeLogLockWaitTimeInMinutes  tail: =5 (Minutes to wait for the changelog lock before failing.)" +
                              "  type: Integer  icon: Nodes.Property  then: ="), items.toString())
    assertTrue(items.size > 3 && items.all { it.startsWith("item: change") && it.endsWith("then: =") }, items.toString())
    val all = run("complete", "liquibase.properties", "4:1")
    assertTrue(all.size > items.size && all.containsAll(items) && all.any { it.startsWith("item: url ") }, all.toString())
    // Column 15 is after the = sign, in the value, so no keys are offered.
    assertEquals(listOf<String>(), run("complete", "liquibase.properties", "1:15"))
    write("app.properties", props)
    // The same content under another file name gets nothing.
    assertEquals(listOf<String>(), run("complete", "app.properties", "1:7"))
  }

  @Test
  fun `the completion tail is the delimiter set in the code style`() {
    // The settings object is an application service shared by all tests, so the delimiter is put
    // back to = in finally.
    val settings = ApplicationManager.getApplication().getService(CodeStyleSettings::class.java)
      .getCustomSettings(PropertiesCodeStyleSettings::class.java)
    settings.delimiter = ':'
    try {
      val items = run("complete", "liquibase.properties", "1:7")
      assertTrue(items.isNotEmpty() && items.all { it.endsWith("then: :") }, items.toString())
    } finally {
      settings.delimiter = '='
    }
  }

  @Test
  fun `quick documentation of a known key only, in liquibase properties only`() {
    // 1:3 is inside changeLogFile, giving one HTML block with the key's name, its type String and
    // a link.
    val doc = run("doc", "liquibase.properties", "1:3").single()
    assertTrue(doc.startsWith("<div class='definition'><pre><b>changeLogFile</b> (String)</pre></div>"), doc)
    assertTrue(doc.contains("creating-config-properties.html#properties\">Liquibase properties reference</a>"), doc)
    // foo.bar is not a known key.
    assertEquals(listOf("no documentation"), run("doc", "liquibase.properties", "3:2"))
    write("app.properties", props)
    assertEquals(listOf("no documentation"), run("doc", "app.properties", "1:3"))
  }

  @Test
  fun `known and parameter keys of liquibase properties are implicitly used`() {
    // Keys starting with parameter. count as used, as well as known keys; other keys do not.
    val usage = listOf("property changeLogFile: implicitly used", "property parameter.x: implicitly used", "property foo.bar: not implicitly used")
    assertEquals(usage, run("open", "liquibase.properties").filter { it.startsWith("property") })
    write("app.properties", props)
    assertEquals(usage.map { it.replace(": implicitly", ": not implicitly") }, run("open", "app.properties").filter { it.startsWith("property") })
  }

  @Test
  fun `YAML files under the changelog directory get the changelog schema`() {
    write("src/main/resources/db/changelog/master.xml", "<databaseChangeLog/>\n")
    write("src/main/resources/db/changelog/x.yaml", "databaseChangeLog: []\n")
    write("src/main/resources/other.yaml", "a: 1\n")
    // x.yaml sits beside master.xml in db/changelog and gets the embedded schema; other.yaml lies
    // outside it and gets none.
    assertEquals(listOf("json schema: Liquibase Changelog (liquibase-schema.json, embeddedSchema)"),
                 run("open", "src/main/resources/db/changelog/x.yaml").filter { it.startsWith("json schema") })
    assertEquals(listOf<String>(), run("open", "src/main/resources/other.yaml").filter { it.startsWith("json schema") })
  }

  @Test
  fun `SQL bodies and sqlChecks of changeSets are injected, by the changeSet's dbms`() {
    assertEquals(listOf("injected PostgreSQL: 3:8-3:16", "injected GenericSQL: 6:47-6:55", "injected GenericSQL: 7:37-7:45"), injected("""
      |<changeSet id="1" author="a" dbms="postgresql">
      |  <sql>select 1</sql>
      |</changeSet>
      |<changeSet id="2" author="a">
      |  <preConditions><sqlCheck expectedResult="0">select 2</sqlCheck></preConditions>
      |  <createView viewName="v"><![CDATA[select 3]]></createView>
      |</changeSet>
      |<sql>select 4</sql>
      |<preConditions><sqlCheck expectedResult="0">select 5</sqlCheck></preConditions>
      |""".trimMargin()))
  }

  @Test
  fun `dialects by dbms, unknown ones GenericSQL`() {
    // sybase maps to no dialect of its own and falls back to GenericSQL.
    val dbms = listOf("mssql" to "TSQL", "mariadb" to "MariaDB", "h2" to "H2", "sybase" to "GenericSQL")
    val body = dbms.joinToString("") { "<changeSet id=\"${it.first}\" author=\"a\" dbms=\"${it.first}\"><sql>x</sql></changeSet>\n" }
    // Each line reads "injected <dialect>: <range>"; the text between the first space and the next
    // colon is the dialect, in changeSet order.
    assertEquals(dbms.map { it.second }, injected(body).map { it.substringAfter(" ").substringBefore(":") })
  }
}
