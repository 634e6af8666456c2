/*
 * Labels a constraints element by the first name found: primary key, foreign key, not-null, then
 * unique constraint.
 */
package com.intellij.liquibase.core

class ConstraintPresentableProcessor : AbstractPresentableProcessor(arrayOf("constraints")) {
  override fun process(item: LiquibaseChangelogItem): String? =
    item.getAttributeValue("primaryKeyName") ?: item.getAttributeValue("foreignKeyName") ?: item.getAttributeValue("notNullConstraintName") ?: item.getAttributeValue("uniqueConstraintName")
}
