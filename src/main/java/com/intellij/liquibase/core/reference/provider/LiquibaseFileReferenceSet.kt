/*
 * Extends FileReferenceSet to remove a leading classpath prefix and to choose the roots that paths
 * resolve from. When relativeToChangelogFile is true, it keeps the base class's default contexts.
 * Otherwise paths count as absolute and resolve against the source roots of the element's module
 * and, recursively, its exported dependencies, with the SDK left out. The flag is set once in the
 * constructor.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiReferenceProvider
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet

open class LiquibaseFileReferenceSet : FileReferenceSet {

    private val relativeToChangelogFile: Boolean

    companion object {

        // Offset past the opening quote and an optional classpath prefix
        private fun getStartInElement(text: String): Int {
            return if (text.isEmpty()) {
                0
            } else {
                // For classpath:db/a.xml the start is 11: ten prefix characters plus one for the
                // opening quote in the element's text.
                if (text.trim().startsWith(LiquibaseFileReferenceProvider.CLASSPATH_PREFIX))
                    LiquibaseFileReferenceProvider.CLASSPATH_PREFIX.length + 1
                else 1
            }
        }
    }

    constructor(
        element: PsiElement,
        text: String,
        provider: PsiReferenceProvider?,
        relativeToChangelogFile: Boolean,
        startInElement: Int = getStartInElement(text)
    ) : super(text.removePrefix(LiquibaseFileReferenceProvider.CLASSPATH_PREFIX), element, startInElement, provider, true, true) {
        this.relativeToChangelogFile = relativeToChangelogFile
    }

    override fun isAbsolutePathReference(): Boolean {
        return !relativeToChangelogFile
    }

    /**
     * Absolute paths are written without a leading slash, for example db/changelog.xml.
     */
    override fun absoluteUrlNeedsStartSlash() = false

    override fun computeDefaultContexts(): Collection<PsiFileSystemItem> {
        if (relativeToChangelogFile) {
            return super.computeDefaultContexts()
        }
        val psiFile = element.containingFile
        val directory = psiFile.parent
        // This falls back to the file itself when it has no parent directory; with no module, the
        // list is empty and no absolute path resolves.
        val module = ModuleUtilCore.findModuleForPsiElement(directory ?: psiFile)
            ?: return emptyList()
        val moduleRootManager = ModuleRootManager.getInstance(module)
        val psiManager = PsiManager.getInstance(module.project)
        return moduleRootManager.orderEntries().recursively().exportedOnly().withoutSdk().sources()
            .usingCache()
            .roots
            .mapNotNull { psiManager.findDirectory(it) }
    }

}
