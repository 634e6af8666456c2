/*
 * Attaches a boolean reference to an XML attribute value only when the schema descriptor of its
 * tag gives that attribute the type "booleanExp". Any failed lookup step returns an empty array:
 * not an attribute value, no parent attribute, no tag, no tag descriptor or no attribute
 * descriptor.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.liquibase.core.getContainingTag
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.xml.XmlAttribute
import com.intellij.psi.xml.XmlAttributeValue
import com.intellij.util.ProcessingContext
import com.intellij.xml.XmlAttributeDescriptor
import com.intellij.xml.impl.schema.XmlAttributeDescriptorImpl

class LiquibaseBooleanReferenceProvider : LiquibasePsiReferenceProvider() {

    override fun doGetReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {

        if (element !is XmlAttributeValue) return PsiReference.EMPTY_ARRAY

        val xmlAttr = element.parent as? XmlAttribute ?: return PsiReference.EMPTY_ARRAY

        val containingTag = getContainingTag(element) ?: return PsiReference.EMPTY_ARRAY

        val descriptor = containingTag.descriptor ?: return PsiReference.EMPTY_ARRAY

        // The lookup uses the local name, so a namespace prefix on the attribute does not affect
        // the match.
        val attributeDescriptor: XmlAttributeDescriptor? =
            descriptor.getAttributeDescriptor(xmlAttr.localName, containingTag)

        if (attributeDescriptor == null) return PsiReference.EMPTY_ARRAY

        // The type name is read only from XmlAttributeDescriptorImpl, so any other descriptor kind
        // yields no reference.
        return if (attributeDescriptor is XmlAttributeDescriptorImpl && "booleanExp" == attributeDescriptor.type) {
            arrayOf(LiquibaseBooleanReference(element))
        } else PsiReference.EMPTY_ARRAY
    }

}
