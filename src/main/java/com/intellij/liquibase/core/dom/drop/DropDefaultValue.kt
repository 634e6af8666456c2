/*
 * Typed DOM view of an element with an inherited table name plus a columnName attribute.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.liquibase.core.dom.HasTableNameDomElement
import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface DropDefaultValue : HasTableNameDomElement {
    @get:Attribute("columnName")
    val columnName: GenericAttributeValue<String>
}
