/*
 * Keeps at most one start exception per data source URL for a project, in a concurrent map. The
 * Project View is refreshed when an entry is stored that differs from the previous one, or when an
 * entry is removed. getExceptionForFile returns the first stored exception whose isForFile accepts
 * the file, so the map's iteration order decides when several match.
 */
package com.intellij.liquibase.core.exception

import com.intellij.ide.projectView.ProjectView
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.ui.treeStructure.ProjectViewUpdateCause

import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
class LiquibaseStartExceptionsHolder(val project: Project) {
  companion object {
    fun getInstance(project: Project): LiquibaseStartExceptionsHolder =
      project.getService(LiquibaseStartExceptionsHolder::class.java)
  }

  private val exceptionMap = ConcurrentHashMap<String, LiquibaseStartExceptionInfo>()

  /**
   * This returns the live map under a read-only type, not a copy.
   */
  val exceptions: Map<String, LiquibaseStartExceptionInfo>
    get() = exceptionMap

  fun addException(dataSourceUrl: String, exceptionInfo: LiquibaseStartExceptionInfo) {
    // put returns the previous value, and != uses equals, so storing the same instance again skips
    // the refresh.
    if (exceptionMap.put(dataSourceUrl, exceptionInfo) != exceptionInfo) {
      ProjectView.getInstance(project).refresh(ProjectViewUpdateCause.PLUGIN_SPRING)
    }
  }

  fun clearException(dataSourceUrl: String) {
    if (exceptionMap.remove(dataSourceUrl) != null) {
      ProjectView.getInstance(project).refresh(ProjectViewUpdateCause.PLUGIN_SPRING)
    }
  }

  fun getExceptionForFile(file: PsiFile): LiquibaseStartExceptionInfo? {
    return exceptionMap.values.firstOrNull {
      it.isForFile(file)
    }
  }

}
