/*
 * Lists the property entries of a Liquibase file model as its children in the logical structure
 * view, returning getProperties() as it is with no filtering here.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.liquibase.core.structure.model.LiquibaseFileLogicalModel
import com.intellij.liquibase.core.structure.model.LiquibaseTagLogicalModel

class LiquibasePropertiesProvider : LogicalStructureElementsProvider<LiquibaseFileLogicalModel, LiquibaseTagLogicalModel> {
    override fun getElements(parent: LiquibaseFileLogicalModel): List<LiquibaseTagLogicalModel> {
        return parent.getProperties()
    }
}
