/*
 * Typed DOM access to the sequenceName attribute of the XML element it is bound to.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface DropSequence : DomElement {
    @get:Attribute("sequenceName")
    val sequenceName: GenericAttributeValue<String>
}
