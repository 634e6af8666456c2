/*
 * A shared DOM accessor for a change tag's tableName attribute, inherited by RenameColumn.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface HasTableNameDomElement: DomElement {
    @Attribute("tableName")
    fun getTableName(): GenericAttributeValue<String>
}
