/*
 * Turns a changelog item's path attribute into a label: just the file name when showFileName is
 * set, otherwise the whole path shortened with an ellipsis to 25 characters.
 */
package com.intellij.liquibase.core

import com.intellij.openapi.util.text.StringUtil
import com.intellij.util.PathUtilRt
import org.jetbrains.annotations.Nls

class PathPresentableProcessor(
  attrName: String,
  private val showFileName: Boolean = false
) : DefaultPresentableProcessor(attrName) {
  override fun process(item: LiquibaseChangelogItem): @Nls String? {
    val attributeValue = item.getAttributeValue(attrName) ?: return null
    return if (showFileName) PathUtilRt.getFileName(attributeValue) else StringUtil.shortenPathWithEllipsis(attributeValue, 25)
  }
}
