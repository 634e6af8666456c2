/*
 * Maps the addPrimaryKey tag; columnNames returns the column list as one unsplit string.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface AddPrimaryKey : HasTableNameDomElement {

  @get:Attribute("columnNames")
  val columnNames: GenericAttributeValue<String>
}
