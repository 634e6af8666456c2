/*
 * Extension point for per-language changelog searchers: each implementation recognizes changelog
 * files of one language, lists changeset ids, contexts and labels, and locates changesets and root
 * elements. The companion picks the searcher for an element by matching its PSI language.
 */
package com.intellij.liquibase.core.extension

import com.intellij.lang.Language
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope

interface LiquibaseSearcher {

  val language: Language

  fun isLiquibaseChangeLog(psiFile: PsiFile): Boolean

  fun findAllChangeSetIds(psiFile: PsiFile): List<String>

  fun getChangeSetElementId(psiElement: PsiElement) : String?

  fun getChangeSetOffset(psiFile: PsiFile, changeSetId: String): Int

  fun collectChangelogFiles(scope: GlobalSearchScope): Sequence<PsiFile>

  fun findAllContexts(scope: GlobalSearchScope): List<String>

  fun findAllLabels(scope: GlobalSearchScope): List<String>

  fun isChangelogRootElement(element: PsiElement): Boolean

  companion object {
    val EP_NAME: ExtensionPointName<LiquibaseSearcher> = ExtensionPointName.create(
      "com.intellij.liquibase.liquibaseSearcher"
    )
    fun getInstance(psiElement: PsiElement): LiquibaseSearcher? {
      // When several searchers share a language, the first in extension order wins; no match gives
      // null.
      return getAllImplementations(psiElement.project).find {it.language == psiElement.language}
    }

    fun getAllImplementations(project: Project): List<LiquibaseSearcher> {
      return EP_NAME.extensionList
    }
  }
}
