/*
 * A DOM view of a sequence rename with its old and new sequence names. Unlike RenameColumn, it has
 * no tableName accessor.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface RenameSequence : DomElement {
    @Attribute("oldSequenceName")
    fun getOldSequenceName(): GenericAttributeValue<String>


    @Attribute("newSequenceName")
    fun getNewSequenceName(): GenericAttributeValue<String>

}
