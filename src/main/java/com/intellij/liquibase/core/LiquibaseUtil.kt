/*
 * Shared helpers for Liquibase support. They ask the registered framework context providers about
 * support, main changelogs, changelog directory patterns and settings contexts or labels, and
 * merge these with what the searchers find in project scope. Directory checks walk up the parents
 * of a file or directory and match each provider pattern from its last segment backwards. Other
 * helpers find the enclosing XML tag, wrap messages to a width and resolve a file's path relative
 * to its module source root.
 */
package com.intellij.liquibase.core

import com.intellij.icons.AllIcons
import com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider
import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager
import com.intellij.psi.impl.source.tree.CompositePsiElement
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.xml.XmlElement
import com.intellij.psi.xml.XmlElementType
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag
import com.intellij.ui.LayeredIcon
import com.intellij.util.text.PlaceholderTextRanges
import javax.swing.Icon

/**
 * Liquibase icon with a done mark or an error mark layered over it.
 */
val SUCCESS_ICON: Icon = LayeredIcon.layeredIcon(arrayOf(AllIcons.Providers.Liquibase, AllIcons.Nodes.DoneMark))
val ERROR_ICON: Icon = LayeredIcon.layeredIcon(arrayOf(AllIcons.Providers.Liquibase, AllIcons.Nodes.ErrorMark))

fun inLiquibaseSupported(project: Project): Boolean {
  return LiquibaseFrameworkContextProvider.EP_NAME.findFirstSafe { it.isLiquibaseSupported(project) } != null
}

fun isMainChangeLog(changeLogFile: PsiFile): Boolean {
  val project = changeLogFile.project
  val vFile = changeLogFile.virtualFile
  return LiquibaseFrameworkContextProvider.EP_NAME.extensionList
    .any { vFile in it.findMainChangeLogFiles(project) }
}

fun getLiquibasePlaceHolderRanges(psiElement: PsiElement): Set<TextRange> =
  PlaceholderTextRanges.getPlaceholderRanges(psiElement.text, "\${", "}")

fun isInLiquibaseXmlChangelog(psiElement: PsiElement): Boolean {
  val document = (psiElement.containingFile as? XmlFile)?.document
  val rootTagName = document?.rootTag?.name
  // String?.equals is null-safe, so a non-XML file or one without a root tag gives false.
  return rootTagName.equals("databaseChangeLog")
}

fun isUnderDbChangelogDir(currentFile: VirtualFile, project: Project): Boolean {
  var vFile: VirtualFile? = currentFile
  // Starts at the file itself and climbs; a node with no parent, the filesystem root, is never
  // tested.
  while (vFile?.parent != null) {
    if (isUnderChangelogRootDir(vFile, VirtualFile::getName, VirtualFile::getParent, project)) {
      return true
    }
    vFile = vFile.parent
  }
  return false
}

fun isUnderDbChangelogDir(currentDirectory: PsiDirectory?): Boolean {
  if (currentDirectory == null) return false
  var cDir: PsiDirectory? = currentDirectory
  while (cDir?.parentDirectory != null) {
    if (isUnderChangelogRootDir(cDir, PsiDirectory::getName, PsiDirectory::getParent, currentDirectory.project)) return true
    cDir = cDir.parentDirectory
  }
  return false
}

private fun <T : Any> isUnderChangelogRootDir(
  dir: T,
  nameFun: (T) -> String?,
  parentFun: (T) -> T?,
  project: Project
): Boolean {
  // check that current dir matches pattern
  fun checkPattern(pattern: String): Boolean {
    var dirTmp: T? = dir
    // Segments are matched from the last one backwards, with case-insensitive names; empty
    // segments from extra slashes are dropped. For pattern db/changelog, a dir named Changelog
    // whose parent is DB matches. Running out of parents before running out of segments fails.
    for (patternPart in pattern.split('/').filter { it.isNotEmpty() }.reversed()) {
      val current = dirTmp ?: return false
      if (!nameFun(current).equals(patternPart, true)) return false
      dirTmp = parentFun(current)
    }
    return true
  }

  // A match from any pattern of any provider is enough.
  for (provider in LiquibaseFrameworkContextProvider.EP_NAME.extensionList) {
    for (pattern in provider.changelogDirPatterns(project)) {
      if (checkPattern(pattern)) return true
    }
  }
  return false
}

fun findAllContexts(project: Project): List<String> {
  val settingContexts = LiquibaseFrameworkContextProvider.EP_NAME.extensionList
    .flatMap { it.getSettingsContexts(project) }
  val scope = GlobalSearchScope.projectScope(project)
  // Searcher results come first and settings values are appended; union plus distinct yields a
  // list without duplicates.
  return (LiquibaseSearcher.getAllImplementations(project)
    .flatMap { it.findAllContexts(scope) }
    .distinct() union settingContexts)
    .distinct()
}

fun findAllLabels(project: Project): List<String> {
  val settingLabels = LiquibaseFrameworkContextProvider.EP_NAME.extensionList
    .flatMap { it.getSettingsLabels(project) }
  val scope = GlobalSearchScope.projectScope(project)
  return (LiquibaseSearcher.getAllImplementations(project)
    .flatMap { it.findAllLabels(scope) }
    .flatMap { if (it.contains(',')) it.split(',') else listOf(it) }
    .distinct() union settingLabels)
    .distinct()
}

fun String.splitMessageToLines(maxLineLength: Int = 35): String {
  // Words are joined with single spaces while the line stays within maxLineLength; otherwise a
  // newline starts a new line. With width 10, "alpha beta gamma" becomes "alpha beta" then
  // "gamma". A word longer than the width is never broken.
  val words = split("\\s+".toRegex())
  val formatted = StringBuilder()
  var currentLineLength = 0
  for (word in words) {
    if (formatted.isEmpty()) {
      formatted.append(word)
      currentLineLength = word.length
    }
    else {
      // Zero length means nothing is on the line yet, so no separating space is counted.
      val tmpLength = if (currentLineLength == 0) word.length else word.length + 1
      if (currentLineLength + tmpLength <= maxLineLength) {
        if (currentLineLength > 0) {
          formatted.append(' ')
        }
        formatted.append(word)
        currentLineLength += tmpLength
      }
      else {
        formatted.append('\n')
        formatted.append(word)
        currentLineLength = word.length
      }
    }
  }
  return formatted.toString()
}

/**
 * @return containing [XmlTag] for current element
 */
fun getContainingTag(xmlElement: XmlElement?): XmlTag? {
  // Climbs parents while they remain XML elements. A CDATA composite whose parent is not an
  // XmlElement is stepped over, and any other exit from the XML PSI returns null.
  var element: PsiElement? = xmlElement
  while (element != null) {
    if (element is XmlTag) return element
    val parent = element.parent
    if (parent !is XmlElement) {
      if (element is CompositePsiElement) {
        val isCdataElement = element.elementType === XmlElementType.XML_CDATA
        if (isCdataElement) {
          element = element.parent
          continue
        }
      }
      break
    }
    element = element.parent
  }
  return null
}

fun formatPropertyValue(value: String, dbms: String?): String {
  // Appends the DBMS in parentheses, e.g. value 1 with dbms h2 gives "1 (h2)"; a null or empty
  // dbms leaves the value unchanged.
  return if (dbms.isNullOrEmpty()) value else "$value ($dbms)"
}

fun PsiElement.getSourceRoot(): PsiDirectory? {
  val item: PsiFileSystemItem = if (this is PsiDirectory) this else containingFile ?: return null
  val module = ModuleUtilCore.findModuleForPsiElement(item) ?: return null
  // Returns the first source folder, across all content entries, that contains the item or is the
  // item itself, since the ancestor check is not strict.
  return ModuleRootManager.getInstance(module).contentEntries
    .asSequence()
    .flatMap { entry -> entry.sourceFolders.asSequence().mapNotNull { it.file } }
    .filter { VfsUtil.isAncestor(it, item.virtualFile, false) }
    .mapNotNull { PsiManager.getInstance(project).findDirectory(it) }
    .firstOrNull()
}

fun PsiFileSystemItem.getClassPathRelativePath(separatorChar: Char = '/'): String? {
  val root = getSourceRoot()
  // With a source root, the path is relative to it, e.g. db/changelog.xml. Without one, local
  // files give null outside unit tests, and other files are measured from their filesystem root.
  return if (root != null) VfsUtil.findRelativePath(root.virtualFile, virtualFile, separatorChar)
  else if (virtualFile.isInLocalFileSystem && !ApplicationManager.getApplication().isUnitTestMode) {
    null
  }
  else {
    VfsUtil.findRelativePath(VfsUtil.getRootFile(virtualFile), virtualFile, separatorChar)
  }
}

fun VirtualFile.toPsiFile(project: Project): PsiFile? = PsiManager.getInstance(project).findFile(this)
