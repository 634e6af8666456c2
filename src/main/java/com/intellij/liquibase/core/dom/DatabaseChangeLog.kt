/*
 * The DOM model of a Liquibase changelog root tag, with typed lists of its includeAll, include,
 * changeSet and property child tags. Includes resolve through their converters to further
 * DatabaseChangeLog roots. Property helpers add new tags or reuse an existing one.
 */
package com.intellij.liquibase.core.dom

import com.intellij.liquibase.core.getClassPathRelativePath
import com.intellij.openapi.application.runReadAction
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.SubTagList
import com.intellij.util.xml.SubTagsList
import liquibase.database.DatabaseList

interface DatabaseChangeLog: DomElement {

    @get:SubTagList("includeAll")
    val includedDirectories: List<IncludeAll>

    @get:SubTagList("include")
    val includedFiles: List<IncludeFile>

    @get:SubTagList("changeSet")
    val changeSets: List<ChangeSet>

    @SubTagList("changeSet")
    fun addChangeSet(): ChangeSet

    fun hasChangeSets(): Boolean = !changeSets.isEmpty()

    /**
     * This is null when the element has no backing XML or no containing file. Otherwise it is the
     * file's class-path-relative path.
     */
    val path: String?
        get() {
            val tag = xmlElement ?: return null
            return (tag.containingFile ?: return null).getClassPathRelativePath()
        }

    @SubTagList("property")
    fun getProperties(): List<Property>

    @SubTagList("property")
    fun addProperty(): Property

    /**
     * The index counts property and changeSet tags together, so the new property can be placed
     * ahead of a given changeSet.
     */
    @SubTagsList(value = ["property", "changeSet"], tagName = "property")
    fun addProperty(index: Int): Property

    /**
     * The first property with the exact name and a dbms definition matching the given dbms is
     * returned. If none matches, a new property tag is appended with both attributes set.
     */
    fun findOrCreateProperty(name: String, dbms: String): Property =
        getProperties().firstOrNull { it.getName().value == name && DatabaseList.definitionMatches(it.getDbms().value ?: "", dbms, false) }
            ?: addProperty().apply {
                getName().value = name
                getDbms().value = dbms
            }

    /**
     * PSI access is wrapped in a read action. The result is false when the tag, file or virtual
     * file is missing, or when the file is not on the local file system.
     */
    fun isProjectChangeLog(): Boolean {
        return runReadAction {
            xmlTag?.containingFile?.virtualFile?.isInLocalFileSystem == true
        }
    }
}
