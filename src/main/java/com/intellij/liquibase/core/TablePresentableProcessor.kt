package com.intellij.liquibase.core

import com.intellij.openapi.util.NlsSafe

private class TablePresentableProcessor : AbstractPresentableProcessor("createTable", "dropTable") {
  override fun process(item: LiquibaseChangelogItem): @NlsSafe String? {
    // Null when the tag has no tableName attribute.
    return item.getAttributeValue("tableName")
  }
}
