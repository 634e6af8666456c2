/*
 * Labels addColumn changes as "table#column" from the name of only the first nested column
 * element, or as the table name alone when that name is absent.
 */
package com.intellij.liquibase.core

import org.jetbrains.annotations.Nls

class TableAndSubColumnPresentableProcessor : AbstractPresentableProcessor(arrayOf("addColumn")) {
  override fun process(item: LiquibaseChangelogItem): @Nls String? {
    val tableName = item.getAttributeValue("tableName") ?: return null
    val firstChildItem = item.getFirstChildItem("column")
    val columnName = firstChildItem?.getAttributeValue("name")
    return if (columnName == null) tableName else "$tableName#$columnName"
  }
}
