/*
 * Project-level service that finds the table a column-naming attribute refers to. It reads table
 * attributes on the column's own tag and, if none are found there, on that tag's parent.
 */
package com.intellij.liquibase.core.reference

import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.psi.xml.XmlTag

@Service(Service.Level.PROJECT)
class LiqubaseReferenceManager(val project: Project) {

  companion object {
    @JvmStatic
    fun getInstance(project: Project): LiqubaseReferenceManager = project.service()
  }

  /**
   * The tag itself is checked first, then one level up. For example, if a tag with
   * existingColumnName lacks existingTableName, the parent's existingTableName is used. Returns
   * null when neither tag gives a name or the tag has no parent.
   */
  fun findTableNameRelevanceColumnTag(columnTag: XmlTag, columnAttrName: String): String? {
    var tableName = this.findTableName(columnTag, columnAttrName)
    if (tableName == null && columnTag.parentTag != null) {
      tableName = this.findTableName(columnTag.parentTag!!, columnAttrName)
    }
    return tableName
  }

  /**
   * Each known column attribute maps to its paired table attribute, and newColumnName reads
   * newTableName only on addLookupTable tags. Any other name returns the first
   * ALL_TABLE_ATTR_NAMES entry, in list order, that is present on the tag.
   */
  private fun findTableName(containingTag: XmlTag, columnAttrName: String): String? =
    when (columnAttrName) {
      "existingColumnName" -> containingTag.getAttributeValue("existingTableName")
      "referencedColumnNames" -> containingTag.getAttributeValue("referencedTableName")
      "newColumnName" -> if ("addLookupTable" == containingTag.localName) containingTag.getAttributeValue("newTableName") else containingTag.getAttributeValue("tableName")
      "baseColumnNames" -> containingTag.getAttributeValue("baseTableName")
      else -> LiquibaseConstant.ALL_TABLE_ATTR_NAMES
        .mapNotNull { containingTag.getAttributeValue(it) }
        .firstOrNull()

    }
}
