package com.intellij.liquibase.core.extension

import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

interface LiquibaseRunInfoProvider {
  /**
   * Returns null when this provider cannot describe the run environment.
   */
  fun getInfo(env: ExecutionEnvironment): LiquibaseRunInfo?

  /**
   * Container object for the project information needed for Liquibase operation.
   *
   * @property activeProfiles currently active build profiles.
   */
  data class LiquibaseRunInfo(
    val project: Project,
    val modules: List<Module>,
    val activeProfiles: List<String>,
    val isForceEnabled: Boolean = false,
  )

  companion object {
    // Internal, so only this module looks up run-info providers.
    internal val EP_NAME: ExtensionPointName<LiquibaseRunInfoProvider> = ExtensionPointName.create(
      "com.intellij.liquibase.liquibaseRunInfoProvider"
    )
  }
}
