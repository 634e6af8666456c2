/*
 * Highlights Liquibase property placeholders in XML elements that resolve to nothing. For each
 * element, getUnresolvedRanges gathers the in-element ranges of property references whose resolve
 * result is empty. If any exist, highlightUnresolvedReference reports one placeholder reference
 * whose range is among them. Otherwise the visitor falls back to the default element visit.
 */
package com.intellij.liquibase.core.inspection

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.liquibase.core.codeInsight.references.LiquibasePlaceholderReference
import com.intellij.liquibase.core.codeInsight.references.getLiquibaseXmlPropertySymbolReferences
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor

class LiquibaseXmlUnresolvedPropertyInspection : LocalInspectionTool() {

  override fun getGroupDisplayName(): String = LiquibaseResourceBundle.message("inspection.group")

  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor {
    return object : PsiElementVisitor() {
      override fun visitElement(element: PsiElement) {
        val unresolvedRanges = getUnresolvedRanges(element)
        if (unresolvedRanges.isNotEmpty()) {
          highlightUnresolvedReference(element, unresolvedRanges, holder, isOnTheFly)
        }
        else {
          // The default visit runs only when the element has no unresolved property ranges.
          super.visitElement(element)
        }
      }
    }
  }

  private fun highlightUnresolvedReference(element: PsiElement, unresolvedRanges: List<TextRange>, holder: ProblemsHolder, isOnTheFly: Boolean) {
    // Only the first unresolved placeholder reference is highlighted; with none, nothing is
    // reported.
    val reference = element.references
                      .firstOrNull { it is LiquibasePlaceholderReference && it.rangeInElement in unresolvedRanges }
                    ?: return
    // The problem uses the standard unresolved-reference message and the unknown-symbol highlight
    // style, on the matched reference's range only.
    holder.registerProblem(
      holder.manager.createProblemDescriptor(
        reference.element,
        reference.rangeInElement,
        ProblemsHolder.unresolvedReferenceMessage(reference),
        ProblemHighlightType.LIKE_UNKNOWN_SYMBOL,
        isOnTheFly
      )
    )
  }

  private fun getUnresolvedRanges(psiElement: PsiElement): List<TextRange> {
    val references = getLiquibaseXmlPropertySymbolReferences(psiElement)
    // Ranges are later matched by equality against each placeholder reference's rangeInElement, so
    // a reference counts as unresolved only if its range is exactly one of these.
    return references.filter { it.resolveReference().isEmpty() }.map { it.rangeInElement }
  }

}
