package com.intellij.liquibase.core.dom

import com.intellij.util.xml.GenericAttributeValue
import com.intellij.util.xml.SubTagList

/**
 * Maps the addPrimaryKey change tag, which takes the table name from the parent interface.
 */
interface AddPrimaryKey : HasTableNameDomElement {

  @get:SubTagList("column")
  val columnNames: GenericAttributeValue<String>
}
