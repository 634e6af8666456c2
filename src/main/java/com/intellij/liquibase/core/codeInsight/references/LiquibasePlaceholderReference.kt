/*
 * Marks each Liquibase placeholder range as a soft reference that resolves to nothing, so the text
 * is recognized without unresolved-reference errors.
 */
package com.intellij.liquibase.core.codeInsight.references

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceBase
import com.intellij.psi.ResolveResult

internal class LiquibasePlaceholderReference(psiElement: PsiElement, textRange: TextRange) :
        PsiReferenceBase.Poly<PsiElement>(psiElement, textRange, true) {

    override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
        // No targets are ever resolved.
        return emptyArray()
    }
}
