/*
 * Labels an addForeignKeyConstraint element as "base -> referenced" table names.
 */
package com.intellij.liquibase.core

class ForeignKeyPresentableProcessor : AbstractPresentableProcessor(arrayOf("addForeignKeyConstraint")) {
  override fun process(item: LiquibaseChangelogItem): String? {
    val baseTableNameAttr = item.getAttributeValue("baseTableName")
    val referenceTableNameAttr = item.getAttributeValue("referencedTableName")
    // Null only when both names are missing or blank; a lone missing one prints as null.
    if (baseTableNameAttr.isNullOrBlank() && referenceTableNameAttr.isNullOrBlank()) return null
    return "$baseTableNameAttr -> $referenceTableNameAttr"
  }
}
