/*
 * A DOM view of a table rename. It reads the old and new table names as string attribute values,
 * and either may be unset.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface RenameTable : DomElement {
    @Attribute("oldTableName")
    fun getOldTableName(): GenericAttributeValue<String>


    @Attribute("newTableName")
    fun getNewTableName(): GenericAttributeValue<String>

}
