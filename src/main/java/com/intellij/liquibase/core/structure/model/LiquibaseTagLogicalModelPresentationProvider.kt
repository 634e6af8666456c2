package com.intellij.liquibase.core.structure.model

import com.intellij.ide.presentation.PresentationProvider
import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.liquibase.core.getLiquibaseItemPresentableName
import javax.swing.Icon

class LiquibaseTagLogicalModelPresentationProvider : PresentationProvider<LiquibaseTagLogicalModel>() {

  /**
   * The local name has no namespace prefix, so lb:createTable shows as createTable. It throws once
   * the tag is deleted, as tag does.
   */
  override fun getName(t: LiquibaseTagLogicalModel): String = t.tag.localName

  /**
   * The leading space separates the type text from the tag name; null when the tag has nothing to
   * show, e.g. a createTable without tableName.
   */
  override fun getTypeName(t: LiquibaseTagLogicalModel): String? = getLiquibaseItemPresentableName(t.tag)?.let { " $it" }

  /**
   * Needs a live tag as well; the icon follows the tag, not the presentable name.
   */
  override fun getIcon(t: LiquibaseTagLogicalModel): Icon = LiquibaseConstant.getIconByTag(t.tag)
}
