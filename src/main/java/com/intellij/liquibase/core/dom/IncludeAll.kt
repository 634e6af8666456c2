/*
 * Models an includeAll tag. IncludeAllChangeLogConverter turns its path attribute into every
 * changelog found under that directory, and the conversion only reads.
 */
package com.intellij.liquibase.core.dom

import com.intellij.liquibase.core.dom.converter.IncludeAllChangeLogConverter
import com.intellij.util.xml.Attribute
import com.intellij.util.xml.Convert
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface IncludeAll : DomElement {
    @get:Attribute("path")
    @get:Convert(IncludeAllChangeLogConverter::class)
    val includedChangeLogs: GenericAttributeValue<List<DatabaseChangeLog>>
}
