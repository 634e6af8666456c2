@file:JvmName("LiquibaseXmlPsiSymbolReferenceProviderKt")

package com.intellij.liquibase.core.codeInsight.references

import com.intellij.liquibase.core.getLiquibasePlaceHolderRanges
import com.intellij.liquibase.core.isInLiquibaseXmlChangelog
import com.intellij.psi.PsiElement
import com.intellij.psi.xml.XmlAttributeValue

internal fun getLiquibaseXmlPropertySymbolReferences(element: PsiElement): List<LiquibaseXmlPropertyPsiSymbolReference> {
    // Only XML attribute values can hold placeholders here; any other element or a value outside a
    // changelog gives an empty list.
    val attrValue = element as? XmlAttributeValue ?: return listOf()
    if (!isInLiquibaseXmlChangelog(attrValue)) return listOf()
    val text = attrValue.text
    // Each range is relative to the attribute value, so substring on the value's own text yields
    // the placeholder text.
    return getLiquibasePlaceHolderRanges(attrValue)
            .map { LiquibaseXmlPropertyPsiSymbolReference(it.substring(text), attrValue, it) }
}
