/*
 * Registers two reference providers for Liquibase XML changelogs. Any element within an attribute
 * value under a databaseChangeLog tag gets placeholder references. Elements within the file
 * attribute of an include tag under databaseChangeLog also get file path references. Those paths
 * resolve relative to the containing file only when the include tag sets relativeToChangelogFile
 * to true. Completion for them offers XML files only.
 */
package com.intellij.liquibase.core.codeInsight.references

import com.intellij.liquibase.core.getLiquibasePlaceHolderRanges
import com.intellij.openapi.util.Condition
import com.intellij.patterns.PlatformPatterns.psiElement
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceProvider
import com.intellij.psi.PsiReferenceRegistrar
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlAttribute
import com.intellij.psi.xml.XmlAttributeValue
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag
import com.intellij.util.ProcessingContext

internal class LiquibaseXmlReferenceContributor : PsiReferenceContributor() {
    override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
        // Non-strict inside lets the databaseChangeLog tag match even at the attribute's own tag.
        registrar.registerReferenceProvider(
            psiElement().inside(
                psiElement(XmlAttributeValue::class.java).inside(
                    false,
                    psiElement(XmlTag::class.java).withName("databaseChangeLog")
                )
            ), LiquibaseXmlReferenceProvider()
        )

        // The narrower include pattern overlaps the first one, so file attributes receive both
        // placeholder and path references.
        registrar.registerReferenceProvider(
            psiElement().inside(
                psiElement(XmlAttributeValue::class.java).inside(
                    psiElement(XmlAttribute::class.java).withName("file").inside(
                        psiElement(XmlTag::class.java).withName("include").inside(
                            false,
                            psiElement(XmlTag::class.java).withName("databaseChangeLog")
                        )
                    )
                )
            ), LiquibaseFileReferenceProvider()
        )
    }

    class LiquibaseXmlReferenceProvider : PsiReferenceProvider() {
        override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
            // Produces one reference per placeholder range, and an empty array when the element
            // has no placeholders.
            return getLiquibasePlaceHolderRanges(element)
                .map { LiquibasePlaceholderReference(element, it) }
                .toTypedArray()
        }
    }

    class LiquibaseFileReferenceProvider : PsiReferenceProvider() {
        override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
            // The nearest enclosing tag is the include tag; without one, no references are made.
            val tag = PsiTreeUtil.getParentOfType(element, XmlTag::class.java) ?: return PsiReference.EMPTY_ARRAY
            // Only the exact string true makes paths relative; a missing attribute gives null, and
            // paths stay absolute.
            val relative = tag.getAttributeValue("relativeToChangelogFile") == "true"
            return object : FileReferenceSet(element) {
                /**
                 * Soft, so a path that resolves to no file is not reported as an error.
                 */
                override fun isSoft(): Boolean {
                    return true
                }

                override fun isAbsolutePathReference(): Boolean {
                    return !relative
                }

                override fun getReferenceCompletionFilter(): Condition<PsiFileSystemItem> {
                    // Completion keeps only items for which isXmlFile holds.
                    return Condition { psiElement -> this@LiquibaseFileReferenceProvider.isXmlFile(psiElement) }
                }
            }.allReferences
        }

        fun isXmlFile(psiElement: PsiFileSystemItem): Boolean {
            // Directories are rejected, so completion never lists folders.
            if (psiElement.isDirectory) {
                return false
            }
            // Looks up the PSI file for the item's virtual file; a null result is not an XmlFile,
            // so it is rejected.
            val psiFile = psiElement.manager.findFile(psiElement.virtualFile)
            return psiFile is XmlFile
        }
    }
}
