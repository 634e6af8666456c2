/*
 * Extension point for build or framework integrations that tell the plugin whether Liquibase is
 * available in a project, where its main changelogs and changelog directories are, which version,
 * labels and contexts its settings use, and which quick fixes can create a missing changelog at a
 * given location.
 */
package com.intellij.liquibase.core.extension

import com.intellij.codeInsight.daemon.quickFix.NewFileLocation
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.util.text.SemVer

interface LiquibaseFrameworkContextProvider {

    fun isLiquibaseSupported(project: Project): Boolean

    fun findMainChangeLogFiles(project: Project): List<VirtualFile>

    fun changelogDirPatterns(project: Project): List<String>

    fun createChangelogQuickFixes(element: PsiElement, location: NewFileLocation): List<LocalQuickFix>

    fun getLiquibaseVersion(project: Project): SemVer
    fun getSettingsLabels(project: Project): List<String>
    fun getSettingsContexts(project: Project): List<String>

    companion object {
        private const val EP_FQN = "com.intellij.liquibase.frameworkContextProvider"
        val EP_NAME: ExtensionPointName<LiquibaseFrameworkContextProvider> = ExtensionPointName.create(EP_FQN)
    }
}
