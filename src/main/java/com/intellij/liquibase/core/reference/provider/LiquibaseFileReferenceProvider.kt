/*
 * Builds file-path references for an XML attribute value. The tag's relativeToChangelogFile
 * attribute decides whether paths resolve from the changelog or from module source roots. For
 * valueBlobFile and valueClobFile, a second reference set with the opposite mode is added, so both
 * relative and absolute paths can resolve.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.liquibase.core.getContainingTag
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.xml.XmlAttribute
import com.intellij.psi.xml.XmlAttributeValue
import com.intellij.util.ProcessingContext

class LiquibaseFileReferenceProvider : LiquibasePsiReferenceProvider() {

    override fun doGetReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
        // This cast throws if the element is not an XmlAttributeValue, so the provider may only be
        // registered for attribute values.
        val xmlAttributeValue = element as XmlAttributeValue
        val xmlAttribute = xmlAttributeValue.parent as? XmlAttribute
        val attributeName = xmlAttribute?.name

        val containingTag = getContainingTag(xmlAttributeValue)
            ?: return PsiReference.EMPTY_ARRAY
        val text = xmlAttributeValue.value

        val relativeToChangelogFile =
            containingTag.getAttributeValue("relativeToChangelogFile")?.toBoolean() ?: false
        val allReferences = LiquibaseFileReferenceSet(
            element,
            text,
            this,
            relativeToChangelogFile
        ).allReferences.toMutableList()

        if (attributeName == "valueBlobFile" || attributeName == "valueClobFile") {
            // On these attributes file reference can be relative or can be absolute.
            allReferences.addAll(
                LiquibaseFileReferenceSet(
                    element,
                    text,
                    this,
                    !relativeToChangelogFile
                ).allReferences
            )
        }

        return allReferences.toTypedArray()
    }

    companion object {
        /**
         * LiquibaseFileReferenceSet removes this prefix from the path and moves the start offset
         * past it.
         */
        const val CLASSPATH_PREFIX = "classpath:"
    }

}
