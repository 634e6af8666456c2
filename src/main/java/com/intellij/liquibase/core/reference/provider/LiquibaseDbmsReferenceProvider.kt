/*
 * Splits an element's text on commas and creates one DBMS reference for each entry, so each item
 * in a list gets its own completion.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.util.ProcessingContext

class LiquibaseDbmsReferenceProvider : LiquibasePsiReferenceProvider() {

    override fun doGetReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {

        val result = mutableListOf<PsiReference>()

        val text = element.text
        // Starting at 0 after a leading quote puts the first range start at 1, and the last entry
        // stops before a closing quote. For the text "a,b" with quotes (length 5), the ranges are
        // [1,2) and [3,4).
        var lastCommaIndex = if (text.startsWith("\"")) 0 else -1
        val textEndIndex = if (text.endsWith("\"")) text.length - 1 else text.length
        // The do-while always adds at least one reference, even when the text is empty or has no
        // comma.
        do {
            val newCommaIndex = text.indexOf(",", lastCommaIndex + 1)
            val newReference = LiquibaseDbmsReference(
                element,
                (lastCommaIndex + 1),
                if (newCommaIndex > -1) newCommaIndex else textEndIndex
            )
            result.add(newReference)
            lastCommaIndex = newCommaIndex
        } while (lastCommaIndex > -1)

        return result.toTypedArray()
    }

}
