/*
 * Maps the createIndex tag with its indexName, unique and column children.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue
import com.intellij.util.xml.SubTagList

interface CreateIndex : HasTableNameDomElement {

  @get:Attribute("indexName")
  val indexName: GenericAttributeValue<String>

  /**
   * getValue() gives null if the attribute is missing or not a boolean.
   */
  @get:Attribute("unique")
  val unique: GenericAttributeValue<Boolean>

  @get:SubTagList("column")
  val columns: List<Column>

  @SubTagList("column")
  fun addColumn(): Column
}
