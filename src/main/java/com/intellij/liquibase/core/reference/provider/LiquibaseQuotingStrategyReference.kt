/*
 * Suggests the three fixed quoting strategy names as completion variants; the reference never
 * resolves to an element.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.psi.PsiElement

class LiquibaseQuotingStrategyReference(psiElement: PsiElement) : LiquibaseReference(psiElement) {
  override fun resolve(): PsiElement? {
    return null
  }

  override fun getVariants(): Array<Any> {
    return arrayOf("LEGACY", "QUOTE_ALL_OBJECTS", "QUOTE_ONLY_RESERVED_WORDS")
  }
}
