/*
 * Abstracts a changelog element: its name, attribute lookup and first named child.
 */
package com.intellij.liquibase.core

interface LiquibaseChangelogItem {
  val itemName: String
  fun getAttributeValue(attributeName: String): String?
  fun getFirstChildItem(itemName: String): LiquibaseChangelogItem?
}
