/*
 * Answers Liquibase changelog queries for XML files. It recognises changelog roots by tag name and
 * namespace and lists or locates changeSet ids by walking PSI tags. Scope-wide queries for root
 * changelogs, contexts and labels all go through findAllDbChangeLogElements, which reads DOM file
 * elements even while indexing is running. Per-file id lists are cached against the file.
 */
package com.intellij.liquibase.core.provider

import com.intellij.lang.Language
import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.liquibase.core.dom.DatabaseChangeLog
import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.startOffset
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag
import com.intellij.util.indexing.DumbModeAccessType
import com.intellij.util.xml.DomFileElement
import com.intellij.util.xml.DomService

class LiquibaseXmlSearcher : LiquibaseSearcher {

  override val language: Language get() = Language.findLanguageByID("XML")!!

  override fun isLiquibaseChangeLog(psiFile: PsiFile): Boolean {
    if (psiFile !is XmlFile) return false
    val rootTag = psiFile.rootTag ?: return false
    // Matching the tag name is not enough; the root's namespace must also be one of the listed
    // values.
    return rootTag.localName == "databaseChangeLog" &&
           rootTag.namespace in arrayOf(
      "https://www.liquibase.org/xml/ns/dbchangelog",
      "http://www.liquibase.org/xml/ns/dbchangelog",
      "")
  }

  override fun findAllChangeSetIds(psiFile: PsiFile): List<String> {
    val file = psiFile as? XmlFile ?: return emptyList()

    // The cached list depends only on the file, so it is recomputed after any change to that file.
    return CachedValuesManager.getCachedValue(file) {
      val rootTag = file.rootTag
      val ids = if (rootTag != null) {
        // Only direct children of the root are scanned. ChangeSets without an id are dropped, and
        // duplicate ids are kept.
        rootTag.findSubTags("changeSet").mapNotNull {
          it.getAttributeValue("id")
        }
      } else {
        emptyList()
      }
      CachedValueProvider.Result.create(ids, file)
    }
  }

  override fun getChangeSetElementId(psiElement: PsiElement): String? {
    return if (psiElement is XmlTag && psiElement.name == "changeSet") {
      psiElement.getAttributeValue("id")
    } else {
      null
    }
  }

  override fun getChangeSetOffset(psiFile: PsiFile, changeSetId: String): Int {
    if (psiFile !is XmlFile) return 0
    val rootTag = psiFile.rootTag ?: return 0
    // With duplicate ids the first tag wins. A missing id also returns 0, which cannot be told
    // apart from a changeSet at offset 0.
    val changeSetTag = rootTag.findSubTags("changeSet").firstOrNull {
      it.getAttributeValue("id") == changeSetId
    } ?: return 0
    return changeSetTag.startOffset
  }

  override fun collectChangelogFiles(scope: GlobalSearchScope): Sequence<PsiFile> {
    val allDbChangeLogs = findAllDbChangeLogElements(scope).map { it.rootElement }
    val includedChangeLogs = mutableListOf<DatabaseChangeLog>()
    for (dbChangeLog in allDbChangeLogs) {
      // Gathers every changelog that some include or includeAll resolves to. Unresolved references
      // yield null and are skipped.
      dbChangeLog.includedFiles
        .mapNotNull { it.includedChangeLog.value }
        .forEach { includedChangeLogs.add(it) }
      dbChangeLog.includedDirectories
        .mapNotNull { it.includedChangeLogs.value }
        .flatten()
        .forEach { includedChangeLogs.add(it) }
    }
    // Only changelogs that are not included by another changelog are roots
    val rootChangeLogs = allDbChangeLogs.toMutableList()
    // Removal relies on the DOM elements' equality.
    rootChangeLogs.removeAll(includedChangeLogs)
    return rootChangeLogs.asSequence()
      .mapNotNull { it.xmlTag?.containingFile as? XmlFile }
  }

  override fun findAllContexts(scope: GlobalSearchScope): List<String> {
    val dbChangeLogFiles = findAllDbChangeLogElements(scope)
    // Blank contexts are discarded, and distinct keeps the first occurrence of each, in scan
    // order.
    return dbChangeLogFiles
      .flatMap { it.rootElement.changeSets }
      .mapNotNull { it.context.value }
      .filter { it.isNotBlank() }
      .distinct()
  }

  override fun findAllLabels(scope: GlobalSearchScope): List<String> {
    val dbChangeLogFiles = findAllDbChangeLogElements(scope)
    return dbChangeLogFiles
      .flatMap { it.rootElement.changeSets }
      .mapNotNull { it.labels.value }
      .filter { it.isNotBlank() }
      .distinct()
  }

  fun findAllDbChangeLogElements(searchScope: GlobalSearchScope): List<DomFileElement<DatabaseChangeLog>> {
    return searchScope.project?.let {
      // RELIABLE_DATA_ONLY allows the index query during dumb mode. A scope with no project gives
      // an empty list.
      DumbModeAccessType.RELIABLE_DATA_ONLY.ignoreDumbMode<List<DomFileElement<DatabaseChangeLog>>, RuntimeException> {
        DomService.getInstance().getFileElements(DatabaseChangeLog::class.java, it, searchScope)
      }
    } ?: emptyList()
  }

  override fun isChangelogRootElement(element: PsiElement): Boolean {
    val file = element.containingFile as? XmlFile ?: return false
    // True only for the root tag itself, never for nested elements of a changelog.
    return LiquibaseConstant.isLiquibaseChangeLog(file) && element is XmlTag && element == file.rootTag
  }
}
