/*
 * Gives the change entries of a Liquibase file model as its children in the logical structure
 * view, returning getChanges() as it is with no filtering here.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.liquibase.core.structure.model.LiquibaseFileLogicalModel
import com.intellij.liquibase.core.structure.model.LiquibaseTagLogicalModel

class LiquibaseChangesProvider : LogicalStructureElementsProvider<LiquibaseFileLogicalModel, LiquibaseTagLogicalModel> {
    override fun getElements(parent: LiquibaseFileLogicalModel): List<LiquibaseTagLogicalModel> {
        return parent.getChanges()
    }
}
