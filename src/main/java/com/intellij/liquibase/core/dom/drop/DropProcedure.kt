/*
 * IntelliJ DOM interface giving typed access to its element's procedureName attribute.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface DropProcedure : DomElement {
    @get:Attribute("procedureName")
    val procedureName: GenericAttributeValue<String>
}
