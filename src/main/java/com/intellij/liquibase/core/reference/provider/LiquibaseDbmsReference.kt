/*
 * A reference over one slice of the element's text, from rangeStart to rangeEnd, that suggests
 * each name in LiquibaseConstant.ALL_SUPPORTED_DBMS.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

class LiquibaseDbmsReference(psiElement: PsiElement, val rangeStart: Int, val rangeEnd: Int) :
    LiquibaseReference(psiElement) {

    override fun resolve(): PsiElement? {
        return null
    }

    override fun getVariants(): Array<Any> = LiquibaseConstant.ALL_SUPPORTED_DBMS.map {
        LookupElementBuilder.create(it)
            .withTypeText(null, true)
    }.toTypedArray()

    /**
     * A custom range lets one element hold several of these references, one per list entry; the
     * end offset is exclusive.
     */
    override fun getRangeInElement(): TextRange {
        return TextRange(rangeStart, rangeEnd)
    }

}
