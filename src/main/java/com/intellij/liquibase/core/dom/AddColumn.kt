/*
 * Maps the addColumn tag; addColumn() here appends a column child tag.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.SubTagList

interface AddColumn : HasTableNameDomElement {

  @get:SubTagList("column")
  val columns: List<Column>

  @SubTagList("column")
  fun addColumn(): Column
}
