/*
 * A completion-only reference that suggests each context name returned by findAllContexts for the
 * project; resolve returns null, so no value points at an element.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.liquibase.core.findAllContexts
import com.intellij.psi.PsiElement

class LiquibaseContextReference(attributeValue: PsiElement) : LiquibaseReference(attributeValue) {

    override fun resolve(): PsiElement? {
        return null
    }

    override fun getVariants(): Array<Any> = findAllContexts(project).map {
        LookupElementBuilder.create(it)
            .withTypeText(null, true)
    }.toTypedArray()
}
