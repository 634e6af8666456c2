/*
 * DOM binding for an element with a table name from the parent interface and an indexName
 * attribute.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.liquibase.core.dom.HasTableNameDomElement
import com.intellij.util.xml.Attribute
import com.intellij.util.xml.GenericAttributeValue

interface DropIndex : HasTableNameDomElement {
    @get:Attribute("indexName")
    val indexName: GenericAttributeValue<String>
}
