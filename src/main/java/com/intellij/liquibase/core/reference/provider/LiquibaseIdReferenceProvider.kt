/*
 * Answers every element it is asked about with exactly one LiquibaseIdReference wrapping that
 * element, whatever the context holds.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.util.ProcessingContext

class LiquibaseIdReferenceProvider : LiquibasePsiReferenceProvider() {

    override fun doGetReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
        arrayOf(LiquibaseIdReference(element))

}
