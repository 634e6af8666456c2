/*
 * Turns each include entry of a Liquibase file into a structure-view node that wraps the included
 * file's own model. An include-all entry becomes one group node holding the models of the matched
 * files that have one. A single include becomes a node for its first file, or is dropped. File
 * models come from the structure providers found for the target file, so included files resolve
 * the same way as top-level ones.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.liquibase.core.structure.model.IncludedLiquibaseFileLogicalModel
import com.intellij.liquibase.core.structure.model.IncludedLiquibaseFilesLogicalModel
import com.intellij.liquibase.core.structure.model.LiquibaseFileLogicalModel
import com.intellij.liquibase.core.structure.model.LiquibaseIncludeInfoLogicalModel
import com.intellij.psi.PsiFile

class LiquibaseIncludesProvider : LogicalStructureElementsProvider<LiquibaseFileLogicalModel, LiquibaseIncludeInfoLogicalModel> {
    override fun getElements(parent: LiquibaseFileLogicalModel): List<LiquibaseIncludeInfoLogicalModel> {
        return parent.getIncludes().mapNotNull { includeInfo ->
            when {
                // Files without a model are skipped, so the group can end up empty; a null path is
                // shown as an empty string.
                includeInfo.isIncludeAll -> includeInfo
                        .includedFiles
                        .mapNotNull { getFileModel(it) }
                        .let { IncludedLiquibaseFilesLogicalModel(includeInfo.psiElement, includeInfo.path.orEmpty(), it)}
                // An include with no resolved file yields null, and mapNotNull drops it from the
                // result.
                includeInfo.includedFiles.firstOrNull() == null -> null
                else -> getFileModel(includeInfo.includedFiles.first())
                        ?.let { IncludedLiquibaseFileLogicalModel(includeInfo.psiElement, it) }
            }
        }
    }

    /**
     * Takes the first provider that builds Liquibase file models and uses only its first model;
     * returns null when no such provider or model exists.
     */
    private fun getFileModel(psiFile: PsiFile): LiquibaseFileLogicalModel? {
        @Suppress("UNCHECKED_CAST")
        val modelProvider = LogicalStructureElementsProvider
                .getProviders(psiFile)
                .filterIsInstance<LiquibaseFileLogicalModelProvider<PsiFile,LiquibaseFileLogicalModel>>()
                .firstOrNull()

        return modelProvider?.getElements(psiFile)?.firstOrNull()
    }
}
