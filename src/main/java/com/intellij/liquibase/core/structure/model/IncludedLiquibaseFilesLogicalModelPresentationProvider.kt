/*
 * Labels a multi-file include node with its raw path, the type text " includeAll" and the folder
 * icon; no file is read, so a missing file cannot break it.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.PresentationProvider
import javax.swing.Icon

class IncludedLiquibaseFilesLogicalModelPresentationProvider : PresentationProvider<IncludedLiquibaseFilesLogicalModel>() {

  override fun getName(t: IncludedLiquibaseFilesLogicalModel): String = t.path

  override fun getTypeName(t: IncludedLiquibaseFilesLogicalModel): String = " includeAll"

  override fun getIcon(t: IncludedLiquibaseFilesLogicalModel): Icon = AllIcons.Nodes.Folder
}
