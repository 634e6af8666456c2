/*
 * Maps the addNotNullConstraint change tag, adding its columnName attribute to
 * HasTableNameDomElement's members.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface AddNotNullConstraint : HasTableNameDomElement {

  @get:Attribute("columnName")
  val columnName: GenericAttributeValue<String>
}
