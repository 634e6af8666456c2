/*
 * IntelliJ DOM interface that reads its XML element's viewName attribute as a string.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface DropView : DomElement {
    @get:Attribute("viewName")
    val viewName: GenericAttributeValue<String>
}
