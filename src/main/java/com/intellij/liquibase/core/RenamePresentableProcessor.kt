/*
 * Labels a rename change as "old -> new" from the two attribute names given at construction, and
 * gives null only when both values are null or blank.
 */
package com.intellij.liquibase.core

import org.jetbrains.annotations.Nls

class RenamePresentableProcessor(
  tagName: String,
  val oldName: String,
  val newName: String
) : AbstractPresentableProcessor(arrayOf(tagName)) {
  override fun process(item: LiquibaseChangelogItem): @Nls String? {
    val oldNameValue = item.getAttributeValue(oldName)
    val newNameValue = item.getAttributeValue(newName)
    return when {
      // With just one side missing, Kotlin concatenation prints it as "null", for example "a ->
      // null".
      oldNameValue.isNullOrBlank() && newNameValue.isNullOrBlank() -> null
      else -> oldNameValue + " -> " + newNameValue
    }
  }
}
