/*
 * Maps the createProcedure tag, exposing only procedureName; its text content is not mapped.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface CreateProcedure : DomElement {

  @get:Attribute("procedureName")
  val procedureName: GenericAttributeValue<String>
}
