/*
 * Maps createTable; column children can be listed, not added, through it.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.SubTagList

interface CreateTable : HasTableNameDomElement {

  @get:SubTagList("column")
  val columns: List<Column>
}
