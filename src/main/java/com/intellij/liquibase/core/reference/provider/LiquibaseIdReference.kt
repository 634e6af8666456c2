/*
 * Offers one completion variant, the current time in milliseconds plus "-1", matched
 * case-insensitively; resolve returns null and the reference is built soft, so unmatched values
 * are not flagged.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceBase

class LiquibaseIdReference(attributeValue: PsiElement) :
  PsiReferenceBase<PsiElement>(attributeValue, ElementManipulators.getValueTextRange(attributeValue), true) {
  override fun resolve(): PsiElement? {
    return null
  }

  override fun getVariants(): Array<Any> {
    // Recomputed on every completion request, so the suggested id differs each time.
    return listOf("${System.currentTimeMillis()}-1").map { LookupElementBuilder.create(it)
                                                         .withTypeText(null, true)
                                                         .withCaseSensitivity(false)}.toTypedArray()
  }
}
