/*
 * Answers each lookup from the registered providers: module lookups concatenate all providers'
 * lists, while file and data-source lookups return the first non-null answer in extension order,
 * or null when none answers.
 */
package com.intellij.liquibase.core.configs

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem

object LiquibaseProjectConfigsUtils : LiquibaseProjectConfigsProviderEP {

  override fun getAssociatedDataSourceIds(module: Module): List<Pair<String, LiquibaseProjectConfigs>> {
    // Duplicate ids from different providers are kept, and no providers gives an empty list.
    return LiquibaseProjectConfigsProviderEP.all().flatMap { it.getAssociatedDataSourceIds(module) }
  }

  override fun getAssociatedDataSourceAndConfig(psiFile: PsiFileSystemItem): Pair<String, LiquibaseProjectConfigs>? {
    return LiquibaseProjectConfigsProviderEP.all().firstNotNullOfOrNull { it.getAssociatedDataSourceAndConfig(psiFile) }
  }

  override fun getConfigsForDataSource(project: Project, dataSourceId: String): LiquibaseProjectConfigs? {
    return LiquibaseProjectConfigsProviderEP.all().firstNotNullOfOrNull { it.getConfigsForDataSource(project, dataSourceId) }
  }

}
