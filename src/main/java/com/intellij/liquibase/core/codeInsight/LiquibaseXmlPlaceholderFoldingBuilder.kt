/*
 * Enables the shared placeholder folding only for PSI elements inside a Liquibase XML changelog.
 */
package com.intellij.liquibase.core.codeInsight

import com.intellij.liquibase.core.isInLiquibaseXmlChangelog
import com.intellij.psi.PsiElement

class LiquibaseXmlPlaceholderFoldingBuilder : AbstractLiquibasePlaceholderFoldingBuilder() {
    override fun isAccepted(root: PsiElement): Boolean = isInLiquibaseXmlChangelog(root)
}
