/*
 * Maps the addDefaultValue change tag, adding its columnName attribute to HasTableNameDomElement's
 * members.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface AddDefaultValue : HasTableNameDomElement {

  @get:Attribute("columnName")
  val columnName: GenericAttributeValue<String>
}
