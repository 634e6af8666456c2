/*
 * Adds XML attribute-value pattern helpers for implementations of the extension contract.
 */
package com.intellij.liquibase.core.reference

import com.intellij.patterns.XmlAttributeValuePattern
import com.intellij.patterns.XmlPatterns

interface XmlLiquibaseReferenceProvider: LiquibaseReferenceProvider {

  /**
   * Matches values of any of the given attribute names, but only in change-log files.
   */
  fun attributeNamePattern(vararg attrNames: String): XmlAttributeValuePattern =
    XmlPatterns.xmlAttributeValue(*attrNames).with(DbChangeLogCondition())

  /**
   * An attribute value's second super-parent is the tag that owns the attribute. No change-log
   * check is added here.
   */
  fun tagWithAttributePattern(tagName: String, attrName: String): XmlAttributeValuePattern? =
    XmlPatterns.xmlAttributeValue(attrName)
      .withSuperParent(2, XmlPatterns.xmlTag().withLocalName(tagName))
}
