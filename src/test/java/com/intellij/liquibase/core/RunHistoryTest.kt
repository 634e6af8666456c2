/*
 * Builds a small Liquibase project in a temporary directory and checks the lines that Launcher
 * prints for it. The changelog helper writes the changelog XML and the properties helper writes
 * liquibase.properties. Each test then runs a command through run, or calls connect, and compares
 * the printed links, exit code, failure records, icons and decorations with the expected lines.
 * The failures helper replays canned run output through cat and keeps only what was recorded from
 * it. The project directory is the only state the tests share, and JUnit gives each test a fresh
 * one.
 */
package com.intellij.liquibase.core

import com.intellij.host.Launcher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.sql.Driver
import java.sql.DriverManager
import java.util.Properties

/**
 * Jobs 2 to 6 through plugin.xml and the host stand-in, as `run` and `connect` do them: run-console
 * links, start-up failures from the run output, the history of the data source, icons and decorations.
 */
class RunHistoryTest {
  /**
   * Every path the helpers write is resolved against this directory, and Launcher is given it as
   * the project root.
   */
  @TempDir
  lateinit var dir: Path

  /**
   * The suffixes printed after a changelog path: done when its changesets ran, error when one
   * failed; failures picks error lines by this suffix.
   */
  private val success = "icon Providers.Liquibase+Nodes.DoneMark"
  private val error = "icon Providers.Liquibase+Nodes.ErrorMark"
  private val changelogs = "src/main/resources/db/changelog/"
  /**
   * The first line of a failed update naming changeset 3 of second.xml; tests put a reason after
   * it, and one test cuts it after 50 characters.
   */
  private val header = "Unexpected error running Liquibase: Migration failed for changeset db/changelog/second.xml::3::bob:"

  private fun write(path: String, text: String) {
    Files.createDirectories(dir.resolve(path).parent)
    Files.writeString(dir.resolve(path), text)
  }

  private fun changelog(name: String, vararg changeSets: String, extra: String = "") = write("$changelogs$name.xml",
    "<?xml version=\"1.0\"?>\n<databaseChangeLog xmlns=\"http://www.liquibase.org/xml/ns/dbchangelog\" " +
      "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n  xsi:schemaLocation=\"http://www.liquibase.org/xml/ns/dbchangelog " +
      "http://www.liquibase.org/xml/ns/dbchangelog/dbchangelog-latest.xsd\">\n" + changeSets.joinToString("") {
      "  <changeSet id=\"${it.substringBefore(' ')}\" author=\"bob\"><sql>${it.substringAfter(' ')}</sql></changeSet>\n"
    } + extra + "</databaseChangeLog>\n")

  /**
   * By default the changelog is master.xml and the database is an H2 file inside the project
   * directory.
   */
  private fun properties(url: String = "jdbc:h2:file:$dir/db") = write("liquibase.properties", "changeLogFile=db/changelog/master.xml\nurl=$url\n")

  private fun run(vararg commandLine: String) = Launcher.run(dir, "run", *commandLine).lines()

  /** The links, exit code, failures and changelogs that `run` prints, without the output lines. */
  private fun List<String>.summary() = filter { it.startsWith("  ") || it.startsWith("exit") || it.startsWith("start-up") || it.startsWith("src/") }

  /** The recorded failure texts and the changelogs with the error icon, after `run` prints [output]. */
  private fun failures(vararg output: String): List<String> {
    // The given lines go to a file so that cat prints them back as the run's output, one per line.
    write("out.txt", output.joinToString("\n", postfix = "\n"))
    return run("cat", "out.txt").mapNotNull {
      // A start-up failure line keeps its text after the URL ending "db: "; an error-icon line
      // keeps only the changelog path before its colon.
      if (it.startsWith("start-up failure")) it.substringAfter("db: ") else if (it.endsWith(error)) it.substringBefore(":") else null
    }
  }

  @Test
  fun `a real Liquibase update links its changesets, then a failed one is recorded and decorates its file`() {
    // AUTO_SERVER lets more than one process open the same H2 file, and the Liquibase run below is
    // a separate JVM.
    properties("jdbc:h2:file:$dir/db;AUTO_SERVER=TRUE")
    changelog("master", "1 CREATE TABLE person(id INT)", extra = "  <include file=\"second.xml\" relativeToChangelogFile=\"true\"/>")
    changelog("second", "2 SELECT 1")
    // Runs Liquibase's command-line entry in a new JVM with this test's class path, so the output
    // checked is real Liquibase output.
    val liquibase = arrayOf(ProcessHandle.current().info().command().get(), "-cp", System.getProperty("java.class.path"),
      "liquibase.integration.commandline.LiquibaseCommandLine", "--changelog-file=db/changelog/master.xml",
      "--search-path=src/main/resources", "--url=jdbc:h2:file:$dir/db;AUTO_SERVER=TRUE", "update")
    assertEquals(listOf(
      "  link 20-45 db/changelog/master.xml::1 -> ${changelogs}master.xml:4",
      "  link 20-45 db/changelog/second.xml::2 -> ${changelogs}second.xml:4",
      "exit code: 0", "${changelogs}master.xml: $success", "${changelogs}second.xml: $success"), run(*liquibase).summary())

    changelog("second", "2 SELECT 1", "3 INSERT INTO nosuchtable VALUES (1)")
    val reason = "Table \"NOSUCHTABLE\" not found; SQL"
    // The reason becomes both the start-up failure record, with its line break written as \n, and
    // the HTML tooltip of the decoration on second.xml. master.xml keeps its done icon.
    assertEquals(listOf(
      "  link 20-45 db/changelog/second.xml::3 -> ${changelogs}second.xml:5",
      "  link 68-93 db/changelog/second.xml::3 -> ${changelogs}second.xml:5",
      "exit code: 1", "start-up failure for jdbc:h2:file:$dir/db: $reason\\nstatement:",
      "${changelogs}master.xml: $success", "${changelogs}second.xml: $error",
      "  decoration: $error, attributes ERRORS_ATTRIBUTES, tooltip <html>$reason<br/>statement:</html>"), run(*liquibase).summary())
  }

  @Test
  fun `connect reads the history, a file is run when all its changesets ran, failed on a failed row`() {
    properties()
    changelog("a", "1 SELECT 1", "2 SELECT 1")
    changelog("b", "3 SELECT 1")
    changelog("c", "4 SELECT 1", "5 SELECT 1")
    DriverManager.getConnection("jdbc:h2:file:$dir/db").use { connection ->
      connection.createStatement().execute("CREATE TABLE DATABASECHANGELOG(ID VARCHAR, FILENAME VARCHAR, EXECTYPE VARCHAR)")
      // Each row is id, file and exectype: both changesets of a have rows, b has a FAILED row next
      // to an EXECUTED one, and c has none for 4.
      for (row in listOf("1 a EXECUTED", "2 a MARK_RUN", "3 b EXECUTED", "3 b FAILED", "5 c EXECUTED")) {
        val insert = connection.prepareStatement("INSERT INTO DATABASECHANGELOG VALUES (?, ?, ?)")
        // The second field becomes the stored changelog path, so "a" is written as
        // db/changelog/a.xml.
        row.split(" ").forEachIndexed { i, value -> insert.setString(i + 1, if (i == 1) "db/changelog/$value.xml" else value) }
        insert.execute()
      }
    }
    // a counts as run because EXECUTED and MARK_RUN rows cover both changesets; b is failed
    // because of its FAILED row; c is UNKNOWN with the plain icon because changeset 4 has no row.
    assertEquals(listOf("data source: jdbc:h2:file:$dir/db", "statement: SELECT id, filename, exectype FROM \"DATABASECHANGELOG\";",
      "${changelogs}a.xml: EXECUTED, $success", "${changelogs}b.xml: FAILED, $error", "${changelogs}c.xml: UNKNOWN, icon Providers.Liquibase"),
      Launcher.run(dir, "connect").lines().filter { it.isNotEmpty() })
  }

  @Test
  fun `each start-up failure form of the run output is recorded for its file`() {
    properties()
    changelog("master", "1 SELECT 1")
    changelog("second", "3 SELECT 1")
    // From the Reason line only "boom" is kept, without the exception class and the failed-SQL
    // part; the file comes from the header's changeset.
    assertEquals(listOf("boom", "${changelogs}second.xml"),
      failures(header, "     Reason:", "liquibase.exception.DatabaseException: boom [Failed SQL: (42102) x]"))
    // A check-sum failure has no Reason line, so the file is taken from the changeset key on its
    // third line.
    assertEquals(listOf("1 changesets have changed since\\nthey were ran against the database", "${changelogs}master.xml"), failures(
      "Unexpected error running Liquibase: Validation Failed:", "     1 changesets check sum",
      "          db/changelog/master.xml::1::bob was: 9:d616c98d9b718f1bc983f329a7f1fea8 but is now: 9:70736c299194fc704f323163cf7548e0"))
    // The text before the comma is recorded, and the file comes from the key after it.
    assertEquals(listOf("tableName is empty for createTable on h2", "${changelogs}second.xml"), failures(
      "Unexpected error running Liquibase: Validation Failed:", "     1 changes have validation failures",
      "          tableName is empty for createTable on h2, db/changelog/second.xml::3::bob"))
    // Here the header itself names the file; the record drops the cvc code and the final period,
    // and a line break replaces one space.
    assertEquals(listOf("'maybe' is not a valid value of\\nunion type 'booleanExp'", "${changelogs}master.xml"), failures(
      "Unexpected error running Liquibase: Error parsing line 5 column 54 of db/changelog/master.xml: " +
        "cvc-datatype-valid.1.2.3: 'maybe' is not a valid value of union type 'booleanExp'."))
  }

  @Test
  fun `output split mid-line is joined, and a header without reason is given up after eleven more lines`() {
    properties()
    changelog("second", "3 SELECT 1")
    // Keeps only the start-up failure records, each cut to its text after "db: ".
    fun failures(script: String) = run("sh", "-c", script).filter { it.startsWith("start-up") }.map { it.substringAfter("db: ") }
    // The header arrives in two writes a second apart, split after 50 characters; one record still
    // appears, so the two parts are joined.
    assertEquals(listOf("late"), failures("printf '${header.take(50)}'; sleep 1; printf '${header.drop(50)}\\nReason: e: late\\n'"))
    // With 11 lines between the header and Reason a record is made; with 12, as below, none is.
    assertEquals(listOf("late"), failures("echo '$header'; for i in $(seq 11); do echo x; done; echo 'Reason: e: late'"))
    assertEquals(listOf<String>(), failures("echo '$header'; for i in $(seq 12); do echo x; done; echo 'Reason: e: late'"))
  }

  @Test
  fun `a project without liquibase properties gets no links and no records`() {
    changelog("second", "3 SELECT 1")
    // The same failing output as elsewhere, but this project has no liquibase.properties.
    write("out.txt", "Running Changeset: db/changelog/second.xml::3::bob\n$header\n     Reason: e: boom\n")
    // Each output line is echoed with "> ", no link or failure record appears, and the file keeps
    // the plain icon.
    assertEquals(listOf("> Running Changeset: db/changelog/second.xml::3::bob", "> $header", ">      Reason: e: boom", "exit code: 0",
      "${changelogs}second.xml: icon Providers.Liquibase"), run("cat", "out.txt").filter { it.isNotEmpty() })
  }

  @Test
  fun `the history query quotes by dbms and prefixes the Liquibase schema, else the default schema`() {
    // This driver takes MySQL and MariaDB URLs and answers them with an in-memory H2 connection,
    // so connect can run against those URLs without a server.
    DriverManager.registerDriver(object : Driver by org.h2.Driver() {
      override fun acceptsURL(url: String) = url.matches(Regex("jdbc:(mysql|mariadb):.*"))
      override fun connect(url: String, info: Properties) = if (acceptsURL(url)) DriverManager.getConnection("jdbc:h2:mem:") else null
    })
    fun query(settings: String): String {
      write("liquibase.properties", settings)
      // Only the part after "FROM " is compared, which is the quoted, maybe schema-prefixed table
      // name.
      return Launcher.run(dir, "connect").lines().first { it.startsWith("statement: ") }.substringAfter("FROM ")
    }
    // MySQL and MariaDB quote the table with backticks; H2 uses double quotes.
    assertEquals("`DATABASECHANGELOG`;", query("url=jdbc:mysql://localhost/db"))
    assertEquals("`DATABASECHANGELOG`;", query("url=jdbc:mariadb://localhost/db"))
    assertEquals("s.\"DATABASECHANGELOG\";", query("url=jdbc:h2:mem:\ndefaultSchemaName=s"))
    // liquibaseSchemaName and databaseChangeLogTableName replace the default schema and the table
    // name when they are set.
    assertEquals("l.\"log\";", query("url=jdbc:h2:mem:\ndefaultSchemaName=s\nliquibaseSchemaName=l\ndatabaseChangeLogTableName=log"))
  }
}
