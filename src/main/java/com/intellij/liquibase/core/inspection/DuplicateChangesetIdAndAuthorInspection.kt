/*
 * Reports changesets in one XML file that repeat an id and author pair already seen in that file.
 * visitFile creates a fresh map and visited set for each file and starts processChangeSets at the
 * root tag. processChangeSets checks the direct changeSet children of a tag, then recurses into
 * every child tag, so nested changesets are found too. Duplicates are flagged only when
 * hasTheSameDbms finds that their dbms lists can overlap.
 */
package com.intellij.liquibase.core.inspection

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiFile
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag

class DuplicateChangesetIdAndAuthorInspection : LocalInspectionTool() {
  override fun getGroupDisplayName(): String {
    return LiquibaseResourceBundle.message("inspection.group")
  }

  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor {
    return object : PsiElementVisitor() {
      override fun visitFile(psiFile: PsiFile) {
        if (psiFile is XmlFile) {
          // One map per file, keyed by the pair of id and author, e.g. ("1", "bob").
          val changeSetIdsAndAuthors: HashMap<Pair<String, String>, MutableList<XmlTag>> = HashMap()
          psiFile.rootTag?.let { rootTag ->
            processChangeSets(rootTag, holder, changeSetIdsAndAuthors, mutableSetOf<XmlTag>())
          }
        }
        super.visitFile(psiFile)
      }
    }
  }

  private fun processChangeSets(rootTag: XmlTag,
                                holder: ProblemsHolder,
                                changeSetIdsAndAuthors: HashMap<Pair<String, String>, MutableList<XmlTag>>,
                                visited: MutableSet<XmlTag>) {
    // The visited set stops a tag from being processed a second time.
    if (!visited.add(rootTag)) return

    val tags = rootTag.findSubTags("changeSet")
    for (changeSetTag in tags) {
      val idAttribute = changeSetTag.getAttribute("id")
      val authorAttribute = changeSetTag.getAttribute("author")
      // A changeset without an id or author, or with a blank one, is never recorded or reported.
      if (idAttribute == null || authorAttribute == null) continue
      val changeSetId = idAttribute.value
      val changeSetAuthor = authorAttribute.value
      if (changeSetId.isNullOrBlank()) continue
      if (changeSetAuthor.isNullOrBlank()) continue
      val pair = changeSetId to changeSetAuthor
      val tags = changeSetIdsAndAuthors.getOrPut(pair) { mutableListOf() }
      tags.add(changeSetTag)
      // The first tag with a pair is never flagged. With three tags having id "1" and author
      // "bob", the second and third are flagged when their dbms values overlap.
      if (tags.size > 1) {
        if (hasTheSameDbms(changeSetTag, tags)) {
          val idTextRange = idAttribute.valueTextRange.shiftRight(3)
          holder.registerProblem(idAttribute, idTextRange, LiquibaseResourceBundle.message("inspection.DuplicateChangeSetIdInspection"))

          val authorChangeRange = authorAttribute.valueTextRange.shiftRight(7)
          holder.registerProblem(authorAttribute, authorChangeRange, LiquibaseResourceBundle.message("inspection.DuplicateChangeSetIdInspection"))
        }
      }
    }

    for (subTag in rootTag.subTags) {
      processChangeSets(subTag, holder, changeSetIdsAndAuthors, visited)
    }
  }

  /**
   * A missing or empty dbms counts as matching every database, on this tag or on any earlier one.
   * Values are split on commas and trimmed, so "mysql, oracle" against "oracle" matches, and
   * "mysql" against "postgresql" does not.
   */
  private fun hasTheSameDbms(tag: XmlTag, tags: MutableList<XmlTag>): Boolean {
    val xmlAttribute = tag.getAttribute("dbms")
    val tagDbms = xmlAttribute?.value?.ifEmpty { null }?.split(",")?.map { it.trim() } ?: return true

    for (xmlTag in tags) {
      // The list already holds this tag, so it is skipped.
      if (tag == xmlTag) continue

      val attribute = xmlTag.getAttribute("dbms")
      val dbms = attribute?.value?.ifEmpty { null }?.split(",")?.map { it.trim() } ?: return true

      if (tagDbms.intersect(dbms).isNotEmpty()) return true
    }
    return false
  }
}
