/*
 * A DOM view of a column rename. It inherits tableName from HasTableNameDomElement and adds the
 * old and new column names.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface RenameColumn: HasTableNameDomElement {
    @Attribute("oldColumnName")
    fun getOldColumnName(): GenericAttributeValue<String>

    @Attribute("newColumnName")
    fun getNewColumnName(): GenericAttributeValue<String>
}
