/*
 * Maps the addLookupTable tag's four attributes, naming an existing table and column and a new
 * table and column; the existing pair uses a nullable type argument.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface AddLookupTable : DomElement {

  @get:Attribute("existingTableName")
  val existingTableName: GenericAttributeValue<String?>

  @get:Attribute("existingColumnName")
  val existingColumnName: GenericAttributeValue<String?>

  @get:Attribute("newTableName")
  val newTableName: GenericAttributeValue<String>

  @get:Attribute("newColumnName")
  val newColumnName: GenericAttributeValue<String>

}
