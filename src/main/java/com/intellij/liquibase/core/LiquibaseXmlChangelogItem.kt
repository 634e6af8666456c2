/*
 * Adapts an XmlTag to LiquibaseChangelogItem, reading the local name and attributes straight from
 * the tag.
 */
package com.intellij.liquibase.core

import com.intellij.psi.xml.XmlTag

class LiquibaseXmlChangelogItem(private val xmlTag: XmlTag) : LiquibaseChangelogItem {
  override val itemName: String get() = xmlTag.localName

  override fun getAttributeValue(attributeName: String): String? = xmlTag.getAttributeValue(attributeName)

  /**
   * Only the first matching sub-tag is wrapped; if none matches, the result is null.
   */
  override fun getFirstChildItem(itemName: String): LiquibaseChangelogItem? {
    val subTag = xmlTag.findFirstSubTag(itemName) ?: return null

    return LiquibaseXmlChangelogItem(subTag)
  }
}
