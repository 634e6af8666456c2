/*
 * Declares the lookups a plugin extension supplies to tie modules, files and data source ids to
 * LiquibaseProjectConfigs; all() reads the implementations registered for the extension point,
 * which LiquibaseProjectConfigsUtils then queries in list order.
 */
package com.intellij.liquibase.core.configs

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem

interface LiquibaseProjectConfigsProviderEP {

  /**
   * One module can yield several id and config pairs.
   */
  fun getAssociatedDataSourceIds(module: Module): List<Pair<String, LiquibaseProjectConfigs>>

  fun getAssociatedDataSourceAndConfig(psiFile: PsiFileSystemItem): Pair<String, LiquibaseProjectConfigs>?

  fun getConfigsForDataSource(project: Project, dataSourceId: String): LiquibaseProjectConfigs?

  companion object {
    private val EP_NAME: ExtensionPointName<LiquibaseProjectConfigsProviderEP> =
      ExtensionPointName.create("com.intellij.liquibase.liquibaseProjectConfigsProvider")

    fun all() : List<LiquibaseProjectConfigsProviderEP> {
      return EP_NAME.extensionList
    }
  }
}
