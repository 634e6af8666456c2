/*
 * Completes label values with every label findAllLabels finds in the element's project; resolve
 * returns null, and the soft base keeps unknown labels unflagged.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.liquibase.core.findAllLabels
import com.intellij.psi.PsiElement

internal class LiquibaseLabelsReference(element: PsiElement) : LiquibaseReference(element) {
  override fun resolve(): PsiElement? {
    return null
  }

  override fun getVariants(): Array<Any> {
    return findAllLabels(project).map { LookupElementBuilder.create(it)
      .withTypeText(null, true) }.toTypedArray()
  }
}
