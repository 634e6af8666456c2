/*
 * DOM binding for an element with an inherited table name and a constraintName attribute.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.liquibase.core.dom.HasTableNameDomElement
import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface DropUniqueConstraint : HasTableNameDomElement {
    @get:Attribute("constraintName")
    val constraintName: GenericAttributeValue<String>
}
