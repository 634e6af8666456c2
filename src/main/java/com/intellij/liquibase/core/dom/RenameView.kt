/*
 * A DOM view of a view rename. It gives access to the oldViewName and newViewName attributes as
 * string attribute values.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface RenameView : DomElement {
    @Attribute("oldViewName")
    fun getOldViewName(): GenericAttributeValue<String>


    @Attribute("newViewName")
    fun getNewViewName(): GenericAttributeValue<String>

}
