/*
 * Watches IDE process runs and turns Liquibase console output into stored failures or history
 * refreshes. processStarted resolves the Liquibase configs that apply to the run and attaches a
 * MyProcessListener when any exist. That listener rebuilds whole lines and stops when it sees the
 * success message. Otherwise it feeds lines to a LiquibaseStartExceptionInfo until it can record
 * the exception under each config URL. Both outcomes end in finish, which refreshes history for
 * each matching data source.
 */
package com.intellij.liquibase.core.exception

import com.intellij.database.dataSource.DataSourceFun
import com.intellij.database.psi.DbPsiFacade
import com.intellij.execution.ExecutionListener
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.liquibase.core.configs.LiquibaseProjectConfigs
import com.intellij.liquibase.core.configs.LiquibaseProjectConfigsUtils
import com.intellij.liquibase.core.extension.LiquibaseRunInfoProvider
import com.intellij.liquibase.core.extension.LiquibaseRunInfoProvider.LiquibaseRunInfo
import com.intellij.liquibase.core.history.LiquibaseHistoryStateService
import com.intellij.liquibase.core.inLiquibaseSupported
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.util.Key
import com.intellij.util.concurrency.AppExecutorUtil

internal class LiquibaseExecutionListener(val project: Project) : ExecutionListener {

    /**
     * For the test executor, configs come synchronously from every project module, with no
     * profiles. Other runs compute them in a non-blocking read action that expires with the
     * project, and the listener is attached in the success callback.
     */
    override fun processStarted(executorId: String, env: ExecutionEnvironment, handler: ProcessHandler) {
        if (executorId == TEST_EXECUTOR_ID) {
            val runConfigurationInfo = LiquibaseRunInfo(project, ProjectUtil.getModules(project).toList(), emptyList())
            val liquibaseConfigs = getLiquibaseConfigs(runConfigurationInfo)
            if (liquibaseConfigs.isEmpty()) {
                return
            }
            handler.addProcessListener(MyProcessListener(project, liquibaseConfigs))
        }
        else {
            // When no extension returns info for this environment, the run is not treated as
            // Liquibase.
            val runConfigurationInfo = LiquibaseRunInfoProvider.EP_NAME.computeSafeIfAny { e -> e.getInfo(env) } ?: return
            ReadAction
                .nonBlocking<List<LiquibaseProjectConfigs>> { getLiquibaseConfigs(runConfigurationInfo) }
                .expireWith(project)
                .submit(AppExecutorUtil.getAppExecutorService())
                .onSuccess { liquibaseConfigs ->
                    if (liquibaseConfigs.isEmpty()) {
                        return@onSuccess
                    }
                    handler.addProcessListener(MyProcessListener(project, liquibaseConfigs))
                }
        }
    }

    /**
     * Keeps module data-source configs that are enabled, or all of them when force-enabled, and
     * whose profile matches. With no active profiles, only configs without a profile pass; with
     * [dev] active, only profile dev passes. Duplicate urls are removed, and the first one wins.
     */
    private fun getLiquibaseConfigs(runConfigurationInfo: LiquibaseRunInfo): List<LiquibaseProjectConfigs> {
        if (!inLiquibaseSupported(runConfigurationInfo.project)) {
            return emptyList()
        }
        return runConfigurationInfo.modules
            .flatMap { LiquibaseProjectConfigsUtils.getAssociatedDataSourceIds(it) }
            .map { it.second }
            .filter {
                if (!it.isEnabled && !runConfigurationInfo.isForceEnabled) {
                    return@filter false
                }
                val activeProfiles = runConfigurationInfo.activeProfiles
                if (activeProfiles.isEmpty()) it.profile == null else activeProfiles.contains(it.profile)
            }
            .distinctBy { it.url }
    }


    companion object {
        internal const val TEST_EXECUTOR_ID = "TestLiquibaseExecutor"
    }

    private class MyProcessListener(val project: Project,
                                    val liquibaseConfigs: List<LiquibaseProjectConfigs>
    ) : ProcessListener {

        private var lineAfterExceptionCounter = 0
        private var exceptionInfo: LiquibaseStartExceptionInfo? = null
        /**
         * Holds output that arrived without a trailing newline until a later chunk completes the
         * line.
         */
        private var incompleteString: String? = null
        private var isFinished = false

        /**
         * Clears exceptions stored by earlier runs for each config URL, keyed with the URL
         * parameters stripped.
         */
        init {
            for (liquibaseConfig in liquibaseConfigs) {
                val url = liquibaseConfig.url ?: continue
                LiquibaseStartExceptionsHolder.getInstance(project).clearException(url.withoutParameters())
            }
        }

        override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
            if (isFinished) {
                return
            }
            val eventText = event.text
            // Chunks can split a line, so text is parsed only once it ends with a newline. For
            // example, "Migration fa" followed by "iled ...\n" is parsed as one string.
            val text = if (incompleteString == null) eventText else incompleteString + eventText
            if (!text.endsWith("\n")) {
                incompleteString = if (incompleteString == null) eventText else incompleteString + eventText
                return
            }
            incompleteString = null
            var exceptionInfo = this.exceptionInfo
            // The success message ends watching and refreshes history without recording an
            // exception.
            if (text.contains("Liquibase: Update has been successful.")) {
                finish()
            }
            else if (exceptionInfo != null) {
                exceptionInfo.addLogMessage(text)
                if (!exceptionInfo.needMoreLogs()) {
                    notifyAboutException(exceptionInfo)
                }
                else {
                    // Because of the post-increment, the pending exception is dropped on the
                    // twelfth line that still leaves it incomplete, and detection then restarts.
                    if (lineAfterExceptionCounter++ > 10) {
                        this.exceptionInfo = null
                        lineAfterExceptionCounter = 0
                    }
                }
            }
            else {
                // With no pending exception, this tries to detect a new one; if it is already
                // complete, it is reported at once.
                this.exceptionInfo = LiquibaseStartExceptionInfo.getExceptionInfo(text)
                exceptionInfo = this.exceptionInfo
                if (exceptionInfo == null) {
                    return
                }
                lineAfterExceptionCounter = 0
                if (!exceptionInfo.needMoreLogs()) {
                    notifyAboutException(exceptionInfo)
                }
            }
        }

        /**
         * Records the exception under every config URL, then finishes so that later output is
         * ignored.
         */
        private fun notifyAboutException(info: LiquibaseStartExceptionInfo) {
            for (liquibaseConfig in liquibaseConfigs) {
                val url = liquibaseConfig.url ?: continue
                LiquibaseStartExceptionsHolder.getInstance(project).addException(url.withoutParameters(), info)
            }
            exceptionInfo = null
            finish()
        }

        /**
         * For each config, finds the first IDE data source whose stripped URL equals the config's
         * stripped URL and refreshes its Liquibase history. Configs with no URL, no matching
         * source or no unique id are skipped.
         */
        private fun finish() {
            isFinished = true
            for (liquibaseConfig in liquibaseConfigs) {
                val url = liquibaseConfig.url ?: continue
                val withoutParameters = url.withoutParameters()
                val source = DbPsiFacade.getInstance(project).dataSources.firstOrNull {
                    DataSourceFun.getLocalDataSource(it)?.url?.withoutParameters() == withoutParameters
                } ?: continue
                val dataSourceId = source.uniqueId ?: continue
                LiquibaseHistoryStateService.getInstance(project).refresh(dataSourceId, liquibaseConfig)
            }
        }

        /**
         * Cuts at the first '?' and then at the first ';', so "jdbc:h2:mem:db;MODE=X?a=b" becomes
         * "jdbc:h2:mem:db".
         */
        private fun String.withoutParameters(): String = this.substringBefore('?').substringBefore(';')
    }
}
