/*
 * Supplies the children of a Liquibase tag node in the logical structure view by returning that
 * tag's own sub-tags as they are.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.liquibase.core.structure.model.LiquibaseTagLogicalModel

class LiquibaseChangeTagsProvider : LogicalStructureElementsProvider<LiquibaseTagLogicalModel, LiquibaseTagLogicalModel> {
    override fun getElements(parent: LiquibaseTagLogicalModel): List<LiquibaseTagLogicalModel> {
        return parent.getSubTags()
    }
}
