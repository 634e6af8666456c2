/*
 * A completion-only reference that offers the literals true and false; resolve returns null, so
 * the value never points at an element.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.psi.PsiElement

class LiquibaseBooleanReference(element: PsiElement) : LiquibaseReference(element) {

    override fun resolve(): PsiElement? = null

    override fun getVariants(): Array<Any> = arrayOf(
        LookupElementBuilder.create(true.toString())
            .withTypeText(null, true),
        LookupElementBuilder.create(false.toString())
            .withTypeText(null, true)
    )

}
