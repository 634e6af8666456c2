package com.intellij.liquibase.core.structure.model

import com.intellij.liquibase.core.LiquibaseConstant.Tag
import com.intellij.liquibase.core.dom.DatabaseChangeLog
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.DomManager

/**
 * The logical model of an XML changelog, read from its tags and, for includes, from the DOM
 * converters that resolve them.
 */
class LiquibaseXmlFileLogicalModel(xmlFile: XmlFile) : LiquibaseFileLogicalModel(xmlFile) {

  /**
   * Null for a file without a root tag; the getters then return empty lists.
   */
  private val rootTag get() = (file as XmlFile).rootTag

  override fun getProperties(): List<LiquibaseTagLogicalModel> =
    rootTag?.findSubTags(Tag.PROPERTY)?.map { LiquibaseTagLogicalModel(it) }.orEmpty()

  /**
   * include and includeAll entries in document order, each with the files it resolves to.
   */
  override fun getIncludes(): List<IncludeInfo> {
    // Files that are not bound to the DatabaseChangeLog DOM have no includes.
    val changeLog = DomManager.getDomManager(file.project).getFileElement(file as XmlFile, DatabaseChangeLog::class.java)?.rootElement
      ?: return emptyList()
    val files = changeLog.includedFiles.mapNotNull { include ->
      val tag = include.xmlTag ?: return@mapNotNull null
      // An include that resolves to nothing keeps its entry, with an empty file list.
      IncludeInfo(tag, tag.getAttributeValue("file"), listOfNotNull(include.includedChangeLog.value?.xmlTag?.containingFile), false)
    }
    val directories = changeLog.includedDirectories.mapNotNull { includeAll ->
      val tag = includeAll.xmlTag ?: return@mapNotNull null
      val includedFiles = includeAll.includedChangeLogs.value.orEmpty().mapNotNull { it.xmlTag?.containingFile }
      IncludeInfo(tag, tag.getAttributeValue("path"), includedFiles, true)
    }
    // Includes and includeAll entries are gathered separately, so sorting by textOffset restores
    // document order. An includeAll written between two includes lands back between them.
    return (files + directories).sortedBy { it.psiElement.textOffset }
  }

  /**
   * The change tags of every changeSet, in document order; preconditions, comments, rollbacks and
   * check sums are not changes.
   */
  override fun getChanges(): List<LiquibaseTagLogicalModel> =
    rootTag?.findSubTags(Tag.CHANGE_SET)
      ?.flatMap { changeSet -> changeSet.subTags.filter { it.localName !in NOT_CHANGES } }
      ?.map { LiquibaseTagLogicalModel(it) }
      .orEmpty()

  private companion object {
    // Compared against localName, so a prefixed tag is kept out the same way.
    val NOT_CHANGES = setOf(Tag.PRE_CONDITIONS, Tag.ROLLBACK, "comment", "validCheckSum")
  }
}
