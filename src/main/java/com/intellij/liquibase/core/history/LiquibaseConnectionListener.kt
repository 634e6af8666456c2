/*
 * Keeps Liquibase history state refreshed for data sources on two triggers. When a connection is
 * added, a refresh runs only if the data source's model changed since the last one, tracked by a
 * per-data-source MyListener flag. After any JDBC statement, a refresh runs unless the statement
 * mentions the history table. Both paths resolve the configs in a non-blocking read action on the
 * application executor. They call LiquibaseHistoryStateService.refresh only when configs exist.
 */
package com.intellij.liquibase.core.history

import com.intellij.database.DataBus
import com.intellij.database.console.JdbcEngine
import com.intellij.database.dataSource.DatabaseConnection
import com.intellij.database.dataSource.DatabaseConnectionManager
import com.intellij.database.datagrid.DataAuditor
import com.intellij.database.datagrid.DataRequest
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModelListener
import com.intellij.liquibase.core.configs.LiquibaseProjectConfigs
import com.intellij.liquibase.core.configs.LiquibaseProjectConfigsUtils
import com.intellij.liquibase.core.inLiquibaseSupported
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.project.Project
import com.intellij.util.concurrency.AppExecutorUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class LiquibaseConnectionListener(val project: Project) : DatabaseConnectionManager.Listener {

  /**
   * Keyed by data source uniqueId, so later connections reuse the model listener added on the
   * first.
   */
  private val modelListeners = ConcurrentHashMap<String, MyListener>()

  init {
    // The auditor is registered once, at construction, on the project message bus.
    DataBus.addRootAuditor(project, MyDataAuditor(), project.messageBus)
  }

  override fun connectionChanged(connection: DatabaseConnection, added: Boolean) {
    if (!added) return
    if (!inLiquibaseSupported(project)) return

    val dataSource = connection.connectionPoint.dataSource
    val dataSourceModel = dataSource.model as? BasicModModel ?: return
    val dataSourceId = dataSource.uniqueId

    val listener = modelListeners.getOrPut(dataSourceId) {
      MyListener().also { dataSourceModel.addListener(it) }
    }

    // getAndSet clears the flag as it reads it, so a burst of model changes leads to one refresh
    // at the next connection.
    if (listener.changed.getAndSet(false)) {
      val promise = ReadAction
        .nonBlocking<LiquibaseProjectConfigs?> {
          LiquibaseProjectConfigsUtils.getConfigsForDataSource(project, dataSourceId)
        }.submit(AppExecutorUtil.getAppExecutorService())

      promise.onSuccess { configs ->
        if (configs != null) {
          LiquibaseHistoryStateService.getInstance(project).refresh(dataSourceId, configs)
        }
      }
    }
  }

  private inner class MyDataAuditor : DataAuditor {
    override fun afterStatement(context: DataRequest.Context) {
      // Only statements produced by a JdbcEngine with a data source and id are considered.
      val engine = context.producer as? JdbcEngine ?: return
      val dataSource = engine.dataSource ?: return
      val dataSourceId = dataSource.uniqueId ?: return

      val promise = ReadAction
        .nonBlocking<LiquibaseProjectConfigs?> {
          LiquibaseProjectConfigsUtils.getConfigsForDataSource(project, dataSourceId)
        }.submit(AppExecutorUtil.getAppExecutorService())

      promise.onSuccess { configs ->
        if (configs != null) {
          // The test is a case-insensitive substring match on each statement's SQL. For example,
          // table DATABASECHANGELOG matches "select * from databasechangelog".
          val statementContext = context.statementContext

          // Statements that touch the history table itself do not trigger a refresh
          if (statementContext.any { it.sql.contains(configs.table, true) })
            return@onSuccess

          LiquibaseHistoryStateService.getInstance(project).refresh(dataSourceId, configs)
        }
      }
    }
  }

  private class MyListener : BasicModelListener {
    /**
     * Starts true so the first added connection after registration refreshes. Any created,
     * modified or removed elements set it again.
     */
    val changed = AtomicBoolean(true)

    override fun modified(created: MutableSet<out BasicElement>?, modified: MutableSet<out BasicElement>?, removed: MutableSet<out BasicElement>?) {
      changed.set(true)
    }
  }
}
