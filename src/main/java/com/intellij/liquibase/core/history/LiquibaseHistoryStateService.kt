package com.intellij.liquibase.core.history

import com.intellij.database.Dbms
import com.intellij.database.console.JdbcDriverManager
import com.intellij.database.console.session.DatabaseSessionManager
import com.intellij.database.dataSource.getLocalDataSource
import com.intellij.database.dataSource.connection.statements.SmartStatements
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.remote.jdbc.RemoteResultSet
import com.intellij.ide.projectView.ProjectView
import com.intellij.liquibase.core.configs.LiquibaseProjectConfigs
import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.ui.treeStructure.ProjectViewUpdateCause

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.annotations.TestOnly

/**
 * Keeps color state of every changeset to use in file view.
 */
@Service(Service.Level.PROJECT)
class LiquibaseHistoryStateService(val project: Project, val coroutineScope: CoroutineScope) {
  /** Recent Liquibase history. */
  private var history = ConcurrentHashMap<String, MutableList<LiquibaseChangesetState>>()
  private var inProcess = ConcurrentHashMap<String, Boolean>()

  /**
   * Returns color state of the changeset for data source. In last Liquibase history update.
   */
  fun getChangeSetState(id: String): LiquibaseChangeSetExecType {
    // The first data source whose history contains the id decides the result. The iteration order
    // of the map is unspecified.
    for (dataSourceHistory in history.values) {
      val state = dataSourceHistory.firstOrNull { it.id == id }
      if (state != null) {
        return state.execType
      }
    }
    return LiquibaseChangeSetExecType.UNKNOWN
  }

  /**
   * Returns overall Liquibase exec state for file. Return [LiquibaseChangeSetExecType.UNKNOWN] if history data is not available.
   */
  fun getFileState(file: PsiFile): LiquibaseChangeSetExecType {
    val filename = file.virtualFile.path
    val filenameWin = filename.replace("\\", "/")
    // search changeset ids of the file
    val changeSetIds = LiquibaseSearcher.getInstance(file)?.findAllChangeSetIds(file) ?: return LiquibaseChangeSetExecType.UNKNOWN
    if (changeSetIds.isEmpty()) {
      // empty file or program error
      return LiquibaseChangeSetExecType.UNKNOWN
    }
    // Look for all of ids in all db markers
    for (dataSourceHistory in history.values) {
      val executedIds = mutableListOf<String>()
      dataSourceHistory.forEach {
        // Both forms of the local path are tried against the stored filename with a suffix match,
        // because history rows may hold a relative path. For example, "/p/db/changelog.xml"
        // matches a row filename of "db/changelog.xml".
        if (filename.endsWith(it.filename) || filenameWin.endsWith(it.filename)) {
          // A failed row anywhere in the file wins at once, even if other data sources recorded
          // the same file as executed.
          if (it.execType.isFailure)
          // Some changeset failed - mark whole file as failed
            return it.execType
          else if (it.execType.isSuccess)
          // Collect all successful changesets
            executedIds.add(it.id)
        }
      }
      // The file counts as executed when its successful rows hold exactly the ids returned by the
      // searcher, in any order and count; any extra or missing id falls through to the next data
      // source.
      if (changeSetIds.toSet() == executedIds.toSet()) {
        // All changesets found in this marker with success - mark as success (Completely executed)
        return LiquibaseChangeSetExecType.EXECUTED
      }
    }
    return LiquibaseChangeSetExecType.UNKNOWN
  }

  /**
   * Refresh history in service. Can be executed only if database is first connected.
   * We are asking DatabaseManager to create connection if needed
   */
  fun refresh(dataSourceId: String, liquibaseConfigs: LiquibaseProjectConfigs) {
    // This check and the flag set inside the coroutine are not atomic, so two calls made close
    // together can both start a load.
    if (inProcess.getOrDefault(dataSourceId, false))
      return

    LOG.debug("Refreshing Liquibase history for $dataSourceId")
    coroutineScope.launch {
      DbPsiFacade.getInstance(project).findDataSource(dataSourceId)?.let { das ->
        das.getLocalDataSource()?.let { dataSource ->
          if (!dataSource.isAutoSynchronize) {
            return@launch
          }

          val dbms = dataSource.dbms

          // check if there are active sessions
          val manager = JdbcDriverManager.getDriverManager(project)
          if (manager.getActiveConfigurations(dataSource).isEmpty()) {
            return@launch
          }
          // The flag is set only after the early returns above, so a data source that is skipped
          // never stays marked as in process. The finally block below clears it on every path
          // after this point.
          inProcess[dataSourceId] = true
          // define quoting depends on DB
          val script = getScript(liquibaseConfigs, dbms)
          try {
            val historyForDataSource = mutableListOf<LiquibaseChangesetState>()
            try {
              DatabaseSessionManager.getFacade(
                project,
                dataSource,
                null,
                null,
                true,
                null,
                LiquibaseDatabaseDepartment
              ).run { conn ->
                try {
                  val smartStatements = SmartStatements.poweredBy(conn).simple().noisy()
                  smartStatements.execute(script, StandardExecutionMode.QUERY,
                                          StandardResultsProcessors.allResults { resultSet ->
                                            while (resultSet.next()) {
                                              historyForDataSource += LiquibaseChangesetState(resultSet)
                                            }
                                          })
                } catch (t: Throwable) {
                  // A failed query is only logged. The history is then replaced with whatever rows
                  // were read, possibly none.
                  LOG.debug("Failed to initialize Liquibase history for " + dataSource.name, t)
                }
              }
            } catch (t: Throwable) {
              // unable to get connection
              LOG.debug("Failed to get connection to Liquibase history for " + dataSource.name, t)
              // When no connection can be made, the previous history for this data source is kept
              // unchanged.
              return@launch
            }
            // A data class list compares by content, so the project view is refreshed only when
            // the loaded rows differ from the previous history for this data source. The first
            // load always differs from null.
            if (history.put(dataSourceId, historyForDataSource) != historyForDataSource) {
              LOG.debug("New Liquibase history for  " + dataSource.name + ":", historyForDataSource.toString())
              val projectView = ProjectView.getInstance(project)
              projectView.refresh(ProjectViewUpdateCause.PLUGIN_SPRING)
            }
          } finally {
            inProcess[dataSourceId] = false
          }
        }
      }
    }
  }

  @TestOnly
  fun addState(dataSourceId: String, id: String, filename: String, execType: LiquibaseChangeSetExecType) {
    history.getOrPut(dataSourceId) { mutableListOf() }.add(LiquibaseChangesetState(id, filename, execType))
  }

  @TestOnly
  fun clear() {
    history.clear()
  }

  /**
   * Creates SQL script for loading Liquibase history state.
   */
  private fun getScript(liquibaseConfigs: LiquibaseProjectConfigs, dbms: Dbms): String {
    // MySQL and MariaDB quote identifiers with backticks. Other databases get double quotes.
    val quote = if (dbms.isMysql || dbms == Dbms.MARIA) "`" else "\""
    // The schema is left unquoted and falls back to the default schema. When neither is set, the
    // table name has no prefix.
    val schema = (liquibaseConfigs.liquibaseSchema ?: liquibaseConfigs.defaultSchema)?.let { "$it." } ?: ""
    val tableName = schema + quote + liquibaseConfigs.table + quote
    return """SELECT id, filename, exectype FROM $tableName;"""
  }

  /**
   * Creates Liquibase changeset state.
   */
  private data class LiquibaseChangesetState(val id: String, val filename: String, val execType: LiquibaseChangeSetExecType) {
    constructor(resultSet: RemoteResultSet) : this(
      id = resultSet.getString(1),
      filename = resultSet.getString(2),
      execType = LiquibaseChangeSetExecType.entries.find { it.name.equals(resultSet.getString(3), true) }
                 ?: LiquibaseChangeSetExecType.UNKNOWN
    )
  }

  companion object {
    private val LOG = Logger.getInstance(LiquibaseHistoryStateService::class.java)
    fun getInstance(project: Project): LiquibaseHistoryStateService = project.getService(LiquibaseHistoryStateService::class.java)
  }
}
