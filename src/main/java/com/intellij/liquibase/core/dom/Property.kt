/*
 * A DOM view of a changelog property tag. DatabaseChangeLog.findOrCreateProperty matches
 * properties by their name and dbms attributes.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface Property : DomElement {
    @Attribute("value")
    fun getValue(): GenericAttributeValue<String>

    @Attribute("name")
    fun getName(): GenericAttributeValue<String>

    @Attribute("dbms")
    fun getDbms(): GenericAttributeValue<String>
}
