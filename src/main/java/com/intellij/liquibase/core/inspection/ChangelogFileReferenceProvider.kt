/*
 * Offers file-reference handling and create-file quick fixes for Liquibase changelog XML files.
 * isMine claims a file only when it is XML, its DOM root class is DatabaseChangeLog, the base
 * helper also accepts it, and indexing is not running. For an unresolved reference, registerFixes
 * delegates to getQuickFixes, which checks the last path segment and returns nothing unless it
 * names a usable file with a changelog XML extension. When it passes, the list holds an
 * empty-changelog fix followed by the fixes from every registered framework context provider.
 */
package com.intellij.liquibase.core.inspection

import com.intellij.codeInsight.daemon.quickFix.FileReferenceQuickFixProvider
import com.intellij.codeInsight.daemon.quickFix.NewFileLocation
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.liquibase.core.LiquibaseFileType
import com.intellij.liquibase.core.dom.DatabaseChangeLog
import com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider
import com.intellij.liquibase.core.toPsiFile
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference
import com.intellij.psi.impl.source.resolve.reference.impl.providers.PsiFileReferenceHelper
import com.intellij.psi.xml.XmlFile
import com.intellij.util.PathUtil
import com.intellij.util.xml.DomFileDescription
import com.intellij.util.xml.DomManager

class ChangelogFileReferenceProvider : PsiFileReferenceHelper() {

  override fun isMine(project: Project, file: VirtualFile): Boolean {
    // A file that does not convert to an XmlFile is rejected before any DOM lookup.
    val xmlFile = file.toPsiFile(project) as? XmlFile ?: return false
    val descr = DomManager.getDomManager(project).getDomFileDescription(xmlFile)
    return !DumbService.isDumb(project) && super.isMine(project, file) && descr?.rootElementClass == DatabaseChangeLog::class.java
  }

  override fun registerFixes(reference: FileReference): MutableList<LocalQuickFix> {
    return getQuickFixes(reference).toMutableList()
  }

  private fun getQuickFixes(reference: FileReference): List<LocalQuickFix> {
    // Only the final segment gets fixes, so in "db/changes/new.xml" the "db" and "changes"
    // segments get none.
    if (!reference.isLast) return emptyList()
    if (reference.index < 0) return emptyList()
    val newFileName = reference.fileNameToCreate
    val extension = PathUtil.getFileExtension(newFileName)
    // A name whose extension is not in LiquibaseFileType.XML's extension list gets no fixes, even
    // if every other check passes.
    if (!LiquibaseFileType.XML.fileExtensions.contains(extension)) return emptyList()
    // Names that are empty, contain a backslash, '*' or '?', or contain ':' on Windows get no
    // fixes.
    if (newFileName.isEmpty() || '\\' in newFileName ||
        '*' in newFileName ||
        '?' in newFileName ||
        (SystemInfo.isWindows && ':' in newFileName)) {
      return emptyList()
    }

    // With no location to create the file in, no fix is offered.
    val location = FileReferenceQuickFixProvider.getNewFileLocation(reference, newFileName, false) ?: return emptyList()
    val element: PsiElement = reference.element
    val result = mutableListOf<LocalQuickFix>()
    // The empty-changelog fix always comes first, then each provider's fixes in extension-list
    // order.
    result += CreateEmptyChangelogQuickFix(element, location)
    for (provider in LiquibaseFrameworkContextProvider.EP_NAME.extensionList) {
      result += provider.createChangelogQuickFixes(element, location)
    }
    return result
  }
}
