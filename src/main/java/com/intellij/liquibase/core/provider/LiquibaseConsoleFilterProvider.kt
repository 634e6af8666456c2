/*
 * Adds the Liquibase change-set filter to a project's consoles only when the project is
 * initialized, is not the default project, is not disposed, and some registered framework context
 * provider reports Liquibase support; otherwise no filters are added.
 */
package com.intellij.liquibase.core.provider

import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider
import com.intellij.liquibase.core.filter.LiquibaseChangeSetFilter
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.project.Project

class LiquibaseConsoleFilterProvider : ConsoleFilterProvider {
  override fun getDefaultFilters(project: Project): Array<Filter> {
    return if (!project.isInitialized || !hasLiquibase(project)) Filter.EMPTY_ARRAY
    else arrayOf(LiquibaseChangeSetFilter(project))
  }

  private fun hasLiquibase(project: Project): Boolean {
    if (project.isDefault) {
      return false
    }
    // Providers are queried under a read action, and a project already disposed by then yields
    // false.
    return ReadAction.compute<Boolean, RuntimeException> {
      if (project.isDisposed) {
        return@compute false
      }
      LiquibaseFrameworkContextProvider.EP_NAME.extensionList.any { it.isLiquibaseSupported(project) }
    }
  }
}
