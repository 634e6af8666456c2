/*
 * Chooses the file icon for Liquibase changelogs from their recorded state. A start exception
 * recorded for the file gives the error icon, ahead of any history state. Otherwise a successful
 * history gives the success icon, a failed one the error icon, and anything else the plain
 * Liquibase icon.
 */
package com.intellij.liquibase.core.provider

import com.intellij.icons.AllIcons
import com.intellij.ide.FileIconProvider
import com.intellij.liquibase.core.LiquibaseConstant.isLiquibaseChangeLog
import com.intellij.liquibase.core.ERROR_ICON
import com.intellij.liquibase.core.SUCCESS_ICON
import com.intellij.liquibase.core.exception.LiquibaseStartExceptionsHolder
import com.intellij.liquibase.core.history.LiquibaseHistoryStateService
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import javax.swing.Icon

class LiquibaseFileIconProvider: FileIconProvider {
  override fun getIcon(file: VirtualFile, flags: Int, project: Project?): Icon? {
    // Null leaves the icon to other providers for calls without a project, for directories, and
    // for files with no PSI or that are not changelogs.
    if (project == null || file.isDirectory) {
      return null
    }
    val psiFile = PsiManager.getInstance(project).findFile(file) ?: return null
    if (!psiFile.isLiquibaseChangeLog) {
      return null
    }
    val error = LiquibaseStartExceptionsHolder.getInstance(project).getExceptionForFile(psiFile)
    if (error != null) {
      return ERROR_ICON
    }
    val state = LiquibaseHistoryStateService.getInstance(project).getFileState(psiFile)
    return when {
      state.isSuccess -> SUCCESS_ICON
      state.isFailure -> ERROR_ICON
      else -> AllIcons.Providers.Liquibase
    }
  }
}
