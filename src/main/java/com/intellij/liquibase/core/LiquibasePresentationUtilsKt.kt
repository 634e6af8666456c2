package com.intellij.liquibase.core

import com.intellij.psi.xml.XmlTag

/**
 * Order matters: the first processor whose tag list matches is used, so tag-specific processors
 * must stay above the catch-alls with empty tag lists.
 */
private val PRESENTABLE_ATTRIBUTES = arrayOf(
  ForeignKeyPresentableProcessor(),
  DefaultPresentableProcessor("viewName", arrayOf("createView", "dropView")),
  DefaultPresentableProcessor("sequenceName", arrayOf("createSequence", "dropSequence")),
  DefaultPresentableProcessor("baseTableName", arrayOf("dropAllForeignKeyConstraints")),
  DefaultPresentableProcessor("constraintName", arrayOf("dropForeignKeyConstraint", "dropUniqueConstraint")),
  DefaultPresentableProcessor("indexName", arrayOf("dropIndex", "createIndex")),
  DefaultPresentableProcessor("procedureName", arrayOf("dropProcedure")),
  TablePresentableProcessor(),
  TableAndColumnPresentableProcessor(),
  TableAndSubColumnPresentableProcessor(),
  AddLookupTablePresentableProcessor(),
  RenamePresentableProcessor("renameColumn", oldName = "oldColumnName", newName = "newColumnName"),
  RenamePresentableProcessor("renameSequence", oldName = "oldSequenceName", newName = "newSequenceName"),
  RenamePresentableProcessor("renameTable", oldName = "oldTableName", newName = "newTableName"),
  RenamePresentableProcessor("renameView", oldName = "oldViewName", newName = "newViewName"),
  CustomChangePresentableProcessor(),
  ConstraintPresentableProcessor(),
  DefaultPresentableProcessor("name"),
  DefaultPresentableProcessor("tableName"),
  PathPresentableProcessor("file", showFileName = true),
  PathPresentableProcessor("path")
)

/**
 * @see PRESENTABLE_ATTRIBUTES
 */
fun getLiquibaseItemPresentableName(xmlTag: XmlTag): String? = getLiquibaseItemPresentableName(LiquibaseXmlChangelogItem(xmlTag))

fun getLiquibaseItemPresentableName(item: LiquibaseChangelogItem): String? {
  // Only the first matching processor runs; if it yields null, no later processor is tried and the
  // result is null.
  val processor = PRESENTABLE_ATTRIBUTES.find { it.isPossibleTag(item.itemName) }
  return processor?.process(item)
}
