/*
 * Maps the addForeignKeyConstraint tag as five string attributes naming the base and referenced
 * tables and columns; it extends DomElement directly rather than HasTableNameDomElement.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface AddForeignKeyConstraint : DomElement {

  @get:Attribute("baseTableName")
  val baseTableName: GenericAttributeValue<String>

  /**
   * One raw string; nothing here splits the column list.
   */
  @get:Attribute("baseColumnNames")
  val baseColumnNames: GenericAttributeValue<String>

  @get:Attribute("constraintName")
  val constraintName: GenericAttributeValue<String>

  @get:Attribute("referencedTableName")
  val referencedTableName: GenericAttributeValue<String>

  @get:Attribute("referencedColumnNames")
  val referencedColumnNames: GenericAttributeValue<String>
}
