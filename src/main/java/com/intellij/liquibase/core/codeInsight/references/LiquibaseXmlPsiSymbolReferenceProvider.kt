/*
 * Supplies symbol references for placeholders inside attribute values of Liquibase XML changelogs.
 * The provider delegates to a top-level function. That function drops elements that are not
 * attribute values or lie outside a changelog. It then creates one reference per placeholder
 * range, each carrying the placeholder's text cut from the attribute's full text.
 */
package com.intellij.liquibase.core.codeInsight.references

import com.intellij.liquibase.core.getLiquibasePlaceHolderRanges
import com.intellij.liquibase.core.isInLiquibaseXmlChangelog
import com.intellij.model.Symbol
import com.intellij.model.psi.PsiExternalReferenceHost
import com.intellij.model.psi.PsiSymbolReference
import com.intellij.model.psi.PsiSymbolReferenceHints
import com.intellij.model.psi.PsiSymbolReferenceProvider
import com.intellij.model.search.SearchRequest
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.xml.XmlAttributeValue

internal class LiquibaseXmlPsiSymbolReferenceProvider : PsiSymbolReferenceProvider {

    override fun getReferences(element: PsiExternalReferenceHost, hints: PsiSymbolReferenceHints): Collection<PsiSymbolReference> {
        return getLiquibaseXmlPropertySymbolReferences(element)
    }

    /**
     * No search requests are contributed, so symbol searches get nothing from this provider.
     */
    override fun getSearchRequests(project: Project, target: Symbol): Collection<SearchRequest> = listOf()
}

internal fun getLiquibaseXmlPropertySymbolReferences(element: PsiElement): List<LiquibaseXmlPropertyPsiSymbolReference> {
    // Any other element type yields an empty list.
    val attrValue = element as? XmlAttributeValue ?: return listOf()
    if (!isInLiquibaseXmlChangelog(attrValue)) return listOf()
    val text = attrValue.text
    // Each range is applied to the element's own text, quotes included, to cut out the string
    // passed to the reference.
    return getLiquibasePlaceHolderRanges(attrValue)
            .map { LiquibaseXmlPropertyPsiSymbolReference(it.substring(text), attrValue, it) }
}
