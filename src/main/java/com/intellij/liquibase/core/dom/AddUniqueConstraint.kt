/*
 * Maps the addUniqueConstraint tag: columnNames comes back as one unsplit string, and
 * constraintName is typed nullable.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface AddUniqueConstraint : HasTableNameDomElement {

  @get:Attribute("columnNames")
  val columnNames: GenericAttributeValue<String>

  @get:Attribute("constraintName")
  val constraintName: GenericAttributeValue<String?>
}
