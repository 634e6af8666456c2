/*
 * Passes the platform's getReferencesByElement straight to the abstract doGetReferencesByElement,
 * with element and context unchanged. Each subclass therefore supplies only that method, and the
 * array it returns is what the platform receives.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceProvider
import com.intellij.util.ProcessingContext

/**
 * Base of the Liquibase providers; subclasses build their references in doGetReferencesByElement.
 */
abstract class LiquibasePsiReferenceProvider : PsiReferenceProvider() {

    override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
        doGetReferencesByElement(element, context)

    abstract fun doGetReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference>

}
