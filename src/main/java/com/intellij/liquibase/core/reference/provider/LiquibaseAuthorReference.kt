/*
 * Offers author-name completion for an attribute value by asking every registered author-provider
 * extension for names, and never resolves to an element. Each suggestion carries its provider's
 * name as type text and matches without regard to case.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.liquibase.core.extension.LiquibaseAuthorProvider
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceBase

/**
 * The range covers only the value part of the element, and the final true makes the reference
 * soft, so a name that matches nothing is not flagged as unresolved.
 */
class LiquibaseAuthorReference(attributeValue: PsiElement) : PsiReferenceBase<PsiElement>(
    attributeValue,
    ElementManipulators.getValueTextRange(attributeValue),
    true
) {

    override fun resolve(): PsiElement? {
        return null
    }

    override fun getVariants(): Array<Any> {
        val authorVariants = mutableListOf<Any>()
        // Suggestions are appended in extension-list order, and a provider that returns no authors
        // adds nothing.
        for (authorProvider in LiquibaseAuthorProvider.EP_NAME.extensionList) {
            val authors = authorProvider.getAuthors(myElement).map {
                LookupElementBuilder.create(it)
                    .withTypeText(authorProvider.getProviderName(myElement), true)
                    .withCaseSensitivity(false)
            }
            authorVariants.addAll(authors)
        }
        return authorVariants.toTypedArray()
    }
}
