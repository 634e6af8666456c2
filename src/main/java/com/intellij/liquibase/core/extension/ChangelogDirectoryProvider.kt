/*
 * Lets registered providers supply a changelog directory for an action event; the companion asks
 * them in list order.
 */
package com.intellij.liquibase.core.extension

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDirectory

interface ChangelogDirectoryProvider {
  fun getChangelogDirectory(project: Project, event: AnActionEvent): PsiDirectory?

  companion object {
    private const val EP_NAME = "com.intellij.liquibase.changelogProvider"
    val EP: ExtensionPointName<ChangelogDirectoryProvider> = ExtensionPointName.create(EP_NAME)

    // Returns the directory of the first provider that supplies one
    fun getChangelogDirectory(project: Project, e: AnActionEvent): PsiDirectory? {
      // Being lazy, the sequence calls no further provider after the first non-null answer; no
      // providers or all null answers yield null.
      return EP.extensionList.asSequence()
        .mapNotNull { it.getChangelogDirectory(project, e) }
        .firstOrNull()
    }
  }
}
