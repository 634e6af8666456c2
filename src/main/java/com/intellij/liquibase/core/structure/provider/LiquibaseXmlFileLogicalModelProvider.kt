/*
 * Builds the logical model for XML files that are Liquibase change logs and picks the PSI element
 * that stands for a selected tag. An XML file gets at most one model, and a file that does not
 * qualify gets none.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.model.LogicalPsiDescription
import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.liquibase.core.structure.model.LiquibaseXmlFileLogicalModel
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag

/**
 * Creates logical models for all XML files that are the Liquibase change logs.
 *
 * @see LiquibaseXmlFileLogicalModel
 */
class LiquibaseXmlFileLogicalModelProvider : LiquibaseFileLogicalModelProvider<XmlFile, LiquibaseXmlFileLogicalModel>, LogicalPsiDescription {
    override fun getElements(parent: XmlFile): List<LiquibaseXmlFileLogicalModel> {
        // An invalid file returns an empty list before the change-log check reads it.
        if (!parent.isValid) return emptyList()
        // Non-change-log XML gives an empty list, which the includes provider treats as a file
        // with no model.
        return if (LiquibaseConstant.isLiquibaseChangeLog(parent)) {
            listOf(LiquibaseXmlFileLogicalModel(parent))
        } else emptyList()
    }

    /**
     * Non-tag elements map to null. A changeSet tag maps to its first child tag, or to null if it
     * has none. Every other tag maps to itself.
     */
    override fun getSuitableElement(psiElement: PsiElement): PsiElement? {
        return (psiElement as? XmlTag)
                ?.let { tag ->
                    when {
                        "changeSet" == tag.localName -> tag.subTags.firstOrNull()
                        else -> tag
                    }
                }
    }
}
