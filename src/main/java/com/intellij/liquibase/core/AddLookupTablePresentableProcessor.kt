/*
 * Labels an addLookupTable element as "existing -> new" table names.
 */
package com.intellij.liquibase.core

class AddLookupTablePresentableProcessor : AbstractPresentableProcessor(arrayOf("addLookupTable")) {

  override fun process(item: LiquibaseChangelogItem): String? {
    val existingTableName = item.getAttributeValue("existingTableName")
    val newTableName = item.getAttributeValue("newTableName")
    // Null only when both names are missing or blank; if just one is set, the other prints as
    // null.
    if (existingTableName.isNullOrBlank() && newTableName.isNullOrBlank()) return null
    return "$existingTableName -> $newTableName"
  }
}
