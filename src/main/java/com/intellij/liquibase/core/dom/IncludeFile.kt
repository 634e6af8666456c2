/*
 * Models an include tag. IncludeChangeLogConverter resolves its file attribute to one changelog
 * root, or to null when no matching XML file is found.
 */
package com.intellij.liquibase.core.dom

import com.intellij.liquibase.core.dom.converter.IncludeChangeLogConverter
import com.intellij.util.xml.Attribute
import com.intellij.util.xml.Convert
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface IncludeFile : DomElement {
    @get:Attribute("file")
    @get:Convert(IncludeChangeLogConverter::class)
    val includedChangeLog: GenericAttributeValue<DatabaseChangeLog>
}
