package com.intellij.liquibase.core.inspection

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.liquibase.core.codeInsight.references.LiquibasePlaceholderReference
import com.intellij.liquibase.core.codeInsight.references.getLiquibaseXmlPropertySymbolReferences
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor

class LiquibaseXmlUnresolvedPropertyInspection : LocalInspectionTool() {

  override fun getGroupDisplayName(): String = LiquibaseResourceBundle.message("inspection.group")

  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor {
    return object : PsiElementVisitor() {
      /**
       * Reports elements with an unresolved property; any other element goes to the default
       * handling.
       */
      override fun visitElement(element: PsiElement) {
        if (hasUnresolvedReference(element)) {
          highlightUnresolvedReference(element, holder, isOnTheFly)
        }
        else {
          super.visitElement(element)
        }
      }
    }
  }

  private fun highlightUnresolvedReference(element: PsiElement, holder: ProblemsHolder, isOnTheFly: Boolean) {
    // Only the first unresolved placeholder reference is highlighted; with none, nothing is
    // reported.
    val unresolvedRanges = getLiquibaseXmlPropertySymbolReferences(element).filter { it.resolveReference().isEmpty() }.map { it.rangeInElement }
    val reference = element.references
                      .firstOrNull { it is LiquibasePlaceholderReference && it.rangeInElement in unresolvedRanges }
                    ?: return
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

  private fun hasUnresolvedReference(psiElement: PsiElement): Boolean {
    val references = getLiquibaseXmlPropertySymbolReferences(psiElement)
    // A reference counts as unresolved when it resolves to no targets.
    return references.any { it.resolveReference().isEmpty() }
  }

}
