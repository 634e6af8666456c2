/*
 * Labels the listed column-level change tags as "table#column", or as the table name alone when no
 * column is given, and gives null when there is no table.
 */
package com.intellij.liquibase.core

import org.jetbrains.annotations.Nls

class TableAndColumnPresentableProcessor : AbstractPresentableProcessor(arrayOf(
  "addAutoIncrement",
  "addDefaultValue",
  "addNotNullConstraint",
  "dropColumn",
  "dropDefaultValue",
  "addPrimaryKey",
  "addUniqueConstraint",
  "dropNotNullConstraint",
  "modifyDataType"
)) {
  override fun process(item: LiquibaseChangelogItem): @Nls String? {
    val tableName = item.getAttributeValue("tableName") ?: return null
    // columnName wins over columnNames when both are set, so tableName=t with columnNames=a,b
    // gives "t#a,b".
    val columnName = item.getAttributeValue("columnName") ?: item.getAttributeValue("columnNames")
    return if (columnName == null) tableName else "$tableName#$columnName"
  }
}
