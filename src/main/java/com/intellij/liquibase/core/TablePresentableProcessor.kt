/*
 * Labels createTable and dropTable changes with their tableName attribute, or with null when that
 * attribute is absent.
 */
package com.intellij.liquibase.core

import com.intellij.openapi.util.NlsSafe

class TablePresentableProcessor : AbstractPresentableProcessor(arrayOf("createTable", "dropTable")) {
  override fun process(item: LiquibaseChangelogItem): @NlsSafe String? {
    return item.getAttributeValue("tableName")
  }
}
