/*
 * Expands an include-all group node in the logical structure view into its file models, returning
 * the fileModels list supplied when the group was created.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.liquibase.core.structure.model.IncludedLiquibaseFilesLogicalModel
import com.intellij.liquibase.core.structure.model.LiquibaseFileLogicalModel

class LiquibaseIncludeAllFileModelsProvider : LogicalStructureElementsProvider<IncludedLiquibaseFilesLogicalModel, LiquibaseFileLogicalModel> {
    override fun getElements(parent: IncludedLiquibaseFilesLogicalModel): List<LiquibaseFileLogicalModel> {
        return parent.fileModels
    }
}
