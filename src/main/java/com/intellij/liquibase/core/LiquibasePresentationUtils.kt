package com.intellij.liquibase.core

import com.intellij.psi.xml.XmlTag

/**
 * Order matters: the processors whose tag list matches are tried in turn until one yields a name,
 * so tag-specific processors must stay above the catch-alls with empty tag lists.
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

/**
 * Null when no processor takes itemName or every one that does yields null. A renameColumn without
 * attributes gives null, while a renameTable with only oldTableName still gives "a -> null",
 * because the rename processor does not wait for both sides.
 */
fun getLiquibaseItemPresentableName(item: LiquibaseChangelogItem): String? {
  // A matching processor that yields null passes the item on to the next matching one.
  return PRESENTABLE_ATTRIBUTES.firstNotNullOfOrNull { if (it.isPossibleTag(item.itemName)) it.process(item) else null }
}
