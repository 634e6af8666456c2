/*
 * Maps the column tag shared by CreateTable, CreateIndex and AddColumn, exposing only name.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface Column : DomElement {

  @get:Attribute("name")
  val name: GenericAttributeValue<String>
}
