/*
 * Labels an included-file node with the file's name, the type text " include" and the include
 * icon.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.ide.presentation.PresentationProvider
import com.intellij.liquibase.core.LiquibaseIcons
import javax.swing.Icon

class IncludedLiquibaseFileLogicalModelPresentationProvider : PresentationProvider<IncludedLiquibaseFileLogicalModel>() {
    /**
     * Reads the name through the wrapped model, whose file access throws if the file is deleted.
     */
    override fun getName(t: IncludedLiquibaseFileLogicalModel): String = t.fileModel.file.name

    override fun getTypeName(t: IncludedLiquibaseFileLogicalModel): String = " include"

    override fun getIcon(t: IncludedLiquibaseFileLogicalModel): Icon = LiquibaseIcons.Include
}
