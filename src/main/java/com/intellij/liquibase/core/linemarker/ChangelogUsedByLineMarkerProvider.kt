/*
 * Adds one gutter icon to a Liquibase changelog that navigates to the changelogs including it,
 * either by a direct include or through an includeAll directory. Markers come only from the slow
 * pass. collectSlowLineMarkers picks the root tag's first child. getInfo searches every changelog
 * in that element's resolve scope for includes that resolve to the current file.
 * getCorrectTargetElement chooses the element the icon is anchored to.
 */
package com.intellij.liquibase.core.linemarker

import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.codeInsight.daemon.LineMarkerProvider
import com.intellij.codeInsight.navigation.NavigationGutterIconBuilder
import com.intellij.icons.AllIcons
import com.intellij.liquibase.core.LiquibaseConstant.isLiquibaseChangeLog
import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle
import com.intellij.liquibase.core.provider.LiquibaseXmlSearcher
import com.intellij.openapi.editor.markup.GutterIconRenderer
import com.intellij.psi.PsiElement
import com.intellij.psi.xml.XmlElement
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag
import com.intellij.psi.xml.XmlTokenType
import com.intellij.util.ConstantFunction
import com.intellij.xml.util.XmlUtil

/**
 * Marks a changelog with a gutter icon that navigates to the changelogs including it.
 */
class ChangelogUsedByLineMarkerProvider : LineMarkerProvider {

  override fun collectSlowLineMarkers(elements: MutableList<out PsiElement>,
                                      result: MutableCollection<in LineMarkerInfo<*>>) {
    // The sequence is lazy, so getInfo, which scans all changelogs in scope, runs only until the
    // first marker is built, and at most one marker is added per pass.
    val info = elements.asSequence()
      .filter {
        val file = it.containingFile as? XmlFile
        val rootTag = file?.rootTag

        // Only the root tag's first child qualifies, and only in a file recognized as a Liquibase
        // changelog.
        if (it.parent == rootTag && it == rootTag?.firstChild && file.isLiquibaseChangeLog) {
          return@filter true
        }

        return@filter false
      }
      .distinct()
      .mapNotNull { getInfo(it) }
      .firstOrNull()
    if (info != null) {
      result.add(info)
    }
  }

  private fun getInfo(element: PsiElement): LineMarkerInfo<*>? {
    val currentFile = element.containingFile ?: return null
    // A set, so a tag reached from several roots is listed once.
    val result = hashSetOf<XmlTag>()
    val liquibaseSearcher = LiquibaseSearcher.getInstance(element) as? LiquibaseXmlSearcher ?: return null
    val roots = liquibaseSearcher.findAllDbChangeLogElements(element.resolveScope)
      .map { it.rootElement }

    roots.forEach { root ->

      root.includedFiles.forEach { f ->
        val includeChangeLog = f.includedChangeLog
        if (includeChangeLog.value?.xmlTag?.containingFile as? XmlFile == currentFile) {
          includeChangeLog.xmlTag?.let { result.add(it) }
        }
      }

      root.includedDirectories.forEach { d ->
        val includeAllChangeLogs = d.includedChangeLogs
        // For includeAll, the directory tag itself becomes a target when any changelog it pulls in
        // is the current file.
        includeAllChangeLogs.value?.forEach { changeLog ->
          if (changeLog.xmlTag?.containingFile as? XmlFile == currentFile) {
            includeAllChangeLogs.xmlTag?.let { result.add(it) }
          }
        }
      }
    }

    if (result.isEmpty()) return null

    val correctElement = getCorrectTargetElement(element)

    // Targets are ordered by path depth, so /db/main.xml (2 segments) comes before
    // /db/sub/child.xml (3).
    return NavigationGutterIconBuilder.create(AllIcons.Gutter.OverridingMethod, ConstantFunction(result.sortedBy {
      it.containingFile.virtualFile.toNioPath().nameCount
    }.toMutableList())).apply {
      setTarget(correctElement)
      setTooltipText(LiquibaseResourceBundle.message("navigate.parent.changelog"))
      setAlignment(GutterIconRenderer.Alignment.LEFT)
    }.createLineMarkerInfo(correctElement)
  }

  /**
   * The per-element pass adds no marker; all work is done in collectSlowLineMarkers.
   */
  override fun getLineMarkerInfo(element: PsiElement): LineMarkerInfo<*>? {
    return null
  }

  /**
   * A leaf is used as is. An XML element is replaced by its name token, or else its tag-name
   * token, and the non-null assertion expects one of them to exist.
   */
  private fun getCorrectTargetElement(element: PsiElement): PsiElement {
    if (element.firstChild == null) {
      return element
    }
    if (element is XmlElement) {
      return (XmlUtil.getTokenOfType(element, XmlTokenType.XML_NAME) ?: XmlUtil.getTokenOfType(element,
                                                                                               XmlTokenType.XML_TAG_NAME))!!
    }
    return element
  }

}
