/*
 * Maps its XML element's baseTableName attribute through the IntelliJ DOM API as a typed string
 * value.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface DropAllForeignKeyConstraints : DomElement {
    @get:Attribute("baseTableName")
    val baseTableName: GenericAttributeValue<String>
}
