// Stand-in for the IDE host.
package com.intellij.host

import com.intellij.database.DataBus
import com.intellij.database.dataSource.DatabaseConnectionManager
import com.intellij.database.dataSource.DataSourceFun
import com.intellij.database.psi.DbPsiFacade
import com.intellij.execution.ExecutionListener
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.FileHyperlinkInfo
import com.intellij.execution.filters.Filter
import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.ide.projectView.PresentationData
import com.intellij.ide.projectView.ProjectViewNodeDecorator
import com.intellij.ide.projectView.impl.nodes.PsiFileNode
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.util.concurrency.AppExecutorUtil
import java.io.File
import java.nio.file.Files
import java.sql.SQLException
import java.util.function.Consumer
import kotlinx.coroutines.runBlocking

/**
 * `run` and `connect`: a run configuration's process with its console, and the project's data
 * source connected as in the database view (statements it runs are logged); then the changelogs.
 */
object RunCommands {
  private val app get() = ApplicationManager.getApplication()

  /** Runs the command line in the project directory while the project's data source is connected. */
  @JvmStatic
  fun run(project: Project, commandLine: Array<String>, out: Consumer<String>) = connected(project, out) { print ->
    val filters = app.getExtensions<ConsoleFilterProvider>("com.intellij.consoleFilterProvider").flatMap { it.getDefaultFilters(project).toList() }
    // Standard error is merged into standard output, so both reach the console as one stream; an
    // IDE run console receives them as separate output types.
    val handler = ProcessHandler(ProcessBuilder(*commandLine).directory(File(project.basePath)).redirectErrorStream(true).start())
    val console = Console(project, filters, print)
    handler.addProcessListener(console)
    project.getListeners(ExecutionListener::class.java).forEach { it.processStarted("Run", ExecutionEnvironment(project), handler) }
    awaitBackgroundWork(project)
    handler.startNotify()
    val exitCode = handler.waitFor()
    console.line(console.pending.length)
    print("exit code: $exitCode")
    awaitBackgroundWork(project)
    val holder = project.getService(app.loadClass("com.intellij.liquibase.core.exception.LiquibaseStartExceptionsHolder"))
    (call(holder, "getExceptions") as Map<*, *>).forEach { (url, info) ->
      print("start-up failure for $url: " + (call(info!!, "getExceptionText") as String).replace("\n", "\\n"))
    }
    changelogs(project, false, print)
  }

  /** Connects the project's data source, waits for the listeners' work and prints each changelog's history state. */
  @JvmStatic
  fun connect(project: Project, out: Consumer<String>) = connected(project, out) { print ->
    awaitBackgroundWork(project)
    changelogs(project, true, print)
  }

  /** The project view's decoration of the file by the registered decorators. */
  @JvmStatic
  fun decoration(project: Project, file: PsiFile, out: Consumer<String>) {
    val data = PresentationData()
    app.getExtensions<ProjectViewNodeDecorator>("com.intellij.projectViewNodeDecorator").forEach { it.decorate(PsiFileNode(project, file), data) }
    val parts = listOfNotNull(data.icon?.let { "icon $it" }, data.attributesKey?.let { "attributes $it" }, data.tooltip?.let { "tooltip $it" })
    if (parts.isNotEmpty()) out.accept("decoration: " + parts.joinToString(", "))
  }

  private fun connected(project: Project, out: Consumer<String>, action: (print: (String) -> Unit) -> Unit) {
    val print = { line: String -> synchronized(out) { out.accept(line) } }
    DataBus.addRootAuditor(project, { context -> context.statementContext.forEach { print("statement: " + it.sql) } }, project)
    val manager = DatabaseConnectionManager.getInstance(project)
    try {
      for (dataSource in DbPsiFacade.getInstance(project).dataSources.mapNotNull { DataSourceFun.getLocalDataSource(it) }) {
        print("data source: " + dataSource.url)
        try {
          manager.connect(dataSource)
        } catch (e: SQLException) {
          print("connection failed: " + e.message)
        }
      }
      action(print)
    } finally {
      manager.disconnectAll()
    }
  }

  /** The run console: prints each line of the output with the links the console filters find in it. */
  private class Console(val project: Project, val filters: List<Filter>, val print: (String) -> Unit) : ProcessListener {
    val pending = StringBuilder()
    var length = 0

    override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
      pending.append(event.text)
      while (pending.contains('\n')) line(pending.indexOf("\n") + 1)
    }

    /** Prints the first [end] characters of the pending text as one line of the console. */
    fun line(end: Int) {
      if (end == 0) return
      val line = pending.substring(0, end)
      pending.delete(0, end)
      length += end
      print("> " + line.trimEnd('\n', '\r'))
      for (filter in filters) {
        val result = filter.applyFilter(line, length) ?: continue
        val lineStart = length - end
        val target = (result.hyperlinkInfo as? FileHyperlinkInfo)?.descriptor?.let {
          Launcher.relative(project, it.file) + ":" + (1 + Files.readString(it.file.toNioPath()).substring(0, it.offset).count { c -> c == '\n' })
        }
        print("  link ${result.highlightStartOffset - lineStart + 1}-${result.highlightEndOffset - lineStart} " +
              line.substring(result.highlightStartOffset - lineStart, result.highlightEndOffset - lineStart) + " -> " + (target ?: "nothing"))
      }
    }
  }

  /** Each XML changelog of the project: its history state (when asked), icon and decoration. */
  private fun changelogs(project: Project, withState: Boolean, print: (String) -> Unit) {
    val service = project.getService(app.loadClass("com.intellij.liquibase.core.history.LiquibaseHistoryStateService"))
    Files.walk(project.baseDir.toNioPath()).use { paths ->
      for (path in paths.filter { it.toString().endsWith(".xml") }.sorted().toList()) {
        val file = VirtualFile.of(path)
        val psiFile = PsiManager.getInstance(project).findFile(file) ?: continue
        if (Launcher.domDescription(psiFile) == null) continue
        val state = if (withState) call(service, "getFileState", psiFile).toString() + ", " else ""
        print(Launcher.relative(project, file) + ": " + state + "icon " + Launcher.fileIcon(project, file))
        decoration(project, psiFile) { print("  $it") }
      }
    }
  }

  /** Calls a plug-in's public method by name: the host knows the plug-in's classes only by name. */
  private fun call(target: Any, name: String, vararg args: Any): Any? =
    target.javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(target, *args)

  /** Waits until the application pool and the project's coroutines have no work left. */
  private fun awaitBackgroundWork(project: Project) = runBlocking {
    do {
      val busy = AppExecutorUtil.awaitIdle()
      val children = project.job.children.toList()
      children.forEach { it.join() }
    } while (busy || children.isNotEmpty())
  }
}
