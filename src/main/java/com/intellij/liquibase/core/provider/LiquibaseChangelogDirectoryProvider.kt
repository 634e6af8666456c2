/*
 * Supplies the directory for a changelog action. It returns the first directory selected in the
 * IDE view, but only when that directory lies under the db changelog directory. It returns null
 * otherwise, and also when the event has no IDE view or nothing is selected.
 */
package com.intellij.liquibase.core.provider

import com.intellij.liquibase.core.isUnderDbChangelogDir
import com.intellij.liquibase.core.extension.ChangelogDirectoryProvider
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDirectory

class LiquibaseChangelogDirectoryProvider : ChangelogDirectoryProvider {
  override fun getChangelogDirectory(project: Project, event: AnActionEvent): PsiDirectory? {
    val ideView = event.dataContext.getData(LangDataKeys.IDE_VIEW) ?: return null
    val directory = ideView.directories.firstOrNull() ?: return null
    return if (isUnderDbChangelogDir(directory)) directory else null
  }
}
