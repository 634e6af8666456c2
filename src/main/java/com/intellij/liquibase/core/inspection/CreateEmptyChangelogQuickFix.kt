/*
 * Creates an empty XML changelog, named by the unresolved reference, in the directory chosen for
 * the fix, then navigates to it. The fix shows its own family name, text and icon, and runs its
 * work outside a write action without a preview.
 */
package com.intellij.liquibase.core.inspection

import com.intellij.codeInsight.daemon.quickFix.AbstractCreateFileFix
import com.intellij.codeInsight.daemon.quickFix.NewFileLocation
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.liquibase.core.LiquibaseCreator
import com.intellij.liquibase.core.LiquibaseFileType
import com.intellij.liquibase.core.LiquibaseIcons
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Iconable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.util.PsiNavigateUtil

import java.util.function.Supplier

import javax.swing.Icon

class CreateEmptyChangelogQuickFix(element: PsiElement, location: NewFileLocation)
  : AbstractCreateFileFix(element, location, "create.file.text"), Iconable {

  /**
   * At construction the inherited availability flag is set to true and stamped with the current
   * time.
   */
  init {
    myIsAvailable = true
    myIsAvailableTimeStamp = System.currentTimeMillis()
  }

  override fun getFamilyName(): String {
    return LiquibaseResourceBundle.message("fixes.createChangelogFamily")
  }

  override fun getText(): String {
    return LiquibaseResourceBundle.message("fixes.createEmptyChangelogFile")
  }

  /**
   * myNewFileName comes from the base fix; if the creator returns null, nothing is opened.
   */
  override fun apply(project: Project, targetDirectory: Supplier<out PsiDirectory>, editor: Editor?) {
    val dbChangeLogFile = LiquibaseCreator.getInstance(project).createDbChangeLogFile(targetDirectory.get(), myNewFileName, LiquibaseFileType.XML)
    dbChangeLogFile?.let {
      PsiNavigateUtil.navigate(it)
    }
  }

  /**
   * Returning false keeps apply out of a write action.
   */
  override fun startInWriteAction(): Boolean {
    return false
  }

  /**
   * No preview is shown for this fix.
   */
  override fun generatePreview(project: Project, editor: Editor, psiFile: PsiFile): IntentionPreviewInfo {
    return IntentionPreviewInfo.EMPTY
  }

  override fun getIcon(flags: Int): Icon = LiquibaseIcons.AddChangelog
}
