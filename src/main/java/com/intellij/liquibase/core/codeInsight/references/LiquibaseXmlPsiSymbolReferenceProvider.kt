package com.intellij.liquibase.core.codeInsight.references

import com.intellij.model.Symbol
import com.intellij.model.psi.PsiExternalReferenceHost
import com.intellij.model.psi.PsiSymbolReference
import com.intellij.model.psi.PsiSymbolReferenceHints
import com.intellij.model.psi.PsiSymbolReferenceProvider
import com.intellij.model.search.SearchRequest
import com.intellij.openapi.project.Project

internal class LiquibaseXmlPsiSymbolReferenceProvider : PsiSymbolReferenceProvider {

    /**
     * Hints are ignored, so every placeholder in the host is returned whatever offset or target
     * was asked for.
     */
    override fun getReferences(element: PsiExternalReferenceHost, hints: PsiSymbolReferenceHints): Collection<PsiSymbolReference> {
        return getLiquibaseXmlPropertySymbolReferences(element)
    }

    /**
     * No search requests, so usages of these symbols are never searched for through this provider.
     */
    override fun getSearchRequests(project: Project, target: Symbol): Collection<SearchRequest> = listOf()
}
