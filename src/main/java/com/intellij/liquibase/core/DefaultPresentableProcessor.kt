package com.intellij.liquibase.core

/**
 * Displays the attribute value which name is in [attrName]
 */
open class DefaultPresentableProcessor(val attrName: String, possibleTagNames: Array<String> = arrayOf()) : AbstractPresentableProcessor(possibleTagNames) {
  /**
   * Returns null when the attribute is absent, letting the caller show no name.
   */
  override fun process(item: LiquibaseChangelogItem): String? = item.getAttributeValue(attrName)
}
