/*
 * Central registry of changelog vocabulary: element names in Tag, attribute names in Attr, a YAML
 * key in Yaml, and grouped name arrays that let callers test many attribute kinds at once.
 * isLiquibaseChangeLog decides whether a file is a changelog by asking every registered
 * LiquibaseSearcher extension. The other functions are pure lookups on an element's local name:
 * getIconByTag picks a tree icon, and the two predicates classify the change kind. None of them
 * keeps mutable state of its own, and they can be called in any order.
 */
package com.intellij.liquibase.core

import com.intellij.icons.AllIcons
import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.psi.PsiFile
import com.intellij.psi.xml.XmlTag

import javax.swing.Icon

object LiquibaseConstant {
  const val LATEST_VERSION = "4.23.2"
  const val CUSTOM_CHANGE_FQN: String = "liquibase.change.custom.CustomChange"

  /**
   * Two spellings of the same namespace, kept as separate constants because they differ only in
   * the scheme.
   */
  const val XMLNS_HTTPS: String = "https://www.liquibase.org/xml/ns/dbchangelog"
  const val XMLNS_HTTP: String = "http://www.liquibase.org/xml/ns/dbchangelog"

  /**
   * Two property keys under which a changelog location can be given, followed by a default master
   * changelog path.
   */
  const val SPRING_LIQUIBASE_CHANGE_LOG_PROP: String = "spring.liquibase.change-log"
  const val OLD_LIQUIBASE_CHANGE_LOG_PROP: String = "liquibase.change-log"
  const val DEFAULT_LIQUIBASE_MASTER_CHANGELOG: String = "db/changelog/db.changelog-master.yaml"

  /**
   * The backslash escapes Kotlin string templating, so the value is the literal two characters
   * dollar and open brace. Together with the suffix it brackets a placeholder: in "${schema}" the
   * name is what lies between the prefix and the "}" suffix.
   */
  const val PLACEHOLDER_PREFIX = "\${"
  const val PLACEHOLDER_SUFFIX = "}"

  /**
   * Type names for expression-valued attributes, and two display markers for an empty value and
   * for several differing values.
   */
  const val LIQUIBASE_BOOLEAN_EXP_TYPE: String = "booleanExp"
  const val LIQUIBASE_INTEGER_EXP_TYPE: String = "integerExp"
  const val LIQUIBASE_LONG_EXP_TYPE: String = "longExp"
  const val LIQUIBASE_EMPTY_VALUE: String = "<empty>"
  const val LIQUIBASE_MULTIPLE_VALUES: String = "<multiple values>"

  /**
   * Every attribute whose value names a table, so one membership test covers creates, renames and
   * foreign keys alike.
   */
  val ALL_TABLE_ATTR_NAMES: Array<String> =
    arrayOf("tableName",
            "baseTableName",
            "existingTableName",
            "newTableName",
            "referencedTableName",
            "oldTableName",
            "foreignKeyTableName")

  /**
   * The values are written as literals, not as Attr references, so renaming an Attr constant does
   * not update this list.
   */
  val ALL_COLUMN_ATTR_NAMES: Array<String> =
    arrayOf("columnName",
            "existingColumnName",
            "newColumnName",
            "oldColumnName",
            "column1Name",
            "column2Name",
            "finalColumnName")

  /**
   * Attributes whose value is a file or directory path. The list mixes include targets, such as
   * file and path, with data files for blob and clob values.
   */
  val ALL_FILE_PATH_ATTR_NAMES: Array<String> =
    arrayOf("file",
            "valueBlobFile",
            "valueClobFile",
            "changeLogFile",
            "path",
            "changeSetPath")

  /**
   * Database identifiers as plain lowercase tokens.
   */
  val ALL_SUPPORTED_DBMS: Array<String> =
    arrayOf("mysql",
            "mariadb",
            "postgresql",
            "oracle",
            "mssql",
            "sybase",
            "asany",
            "db2",
            "derby",
            "hsqldb",
            "h2",
            "informix",
            "firebird",
            "sqlite",
            "vertica",
            "maxdb",
            "snowflake")

  /**
   * Attributes naming a sequence, covering create, rename and drop forms.
   */
  val ALL_SEQUENCE_ATTR_NAMES: Array<String> =
    arrayOf("sequenceName",
            "newSequenceName",
            "oldSequenceName")

  /**
   * Unlike the arrays above, this one is built from Attr constants. It holds the plural attributes
   * whose value lists several columns.
   */
  val ATTR_COLUMN_NAMES: Array<String> =
    arrayOf(Attr.REFERENCED_COLUMN_NAMES,
            Attr.BASE_COLUMN_NAMES,
            Attr.COLUMN_NAMES)

  @JvmStatic
  fun isLiquibaseChangeLog(psiFile: PsiFile?): Boolean {

    // A null file returns false at once, before any extension is queried.
    if (psiFile == null) {
      return false
    }

    // findFirstSafe returns the first registered searcher whose check accepts the file, or null.
    // So the file counts as a changelog as soon as any one searcher accepts it.
    return LiquibaseSearcher.EP_NAME.findFirstSafe { it.isLiquibaseChangeLog(psiFile) } != null
  }

  /**
   * Without the JvmName, the JVM getter for this extension property would have the same name and
   * parameter type as the function above. Kotlin callers write file.isLiquibaseChangeLog, and Java
   * callers use isLiquibaseChangeLogFile(file).
   */
  @get:JvmName("isLiquibaseChangeLogFile")
  val PsiFile?.isLiquibaseChangeLog: Boolean get() = isLiquibaseChangeLog(this)

  @JvmStatic
  fun getIconByTag(tag: XmlTag): Icon {
    // Only the local name is used, so a prefixed element such as "dbchangelog:changeSet" maps just
    // as "changeSet" does.
    return getIconByTag(tag.localName)
  }

  @JvmStatic
  fun getIconByTag(tagName: String): Icon {
    // The match is exact and case-sensitive. For example, "addPrimaryKey" falls into the
    // create-constraint group, while "AddPrimaryKey" or any unlisted name gets the generic tag
    // icon.
    return when (tagName) {
      Tag.CHANGE_SET -> LiquibaseIcons.Changeset
      Tag.DATABASE_CHANGE_LOG -> LiquibaseIcons.Changelog
      Tag.INCLUDE -> LiquibaseIcons.Include
      Tag.COLUMN -> LiquibaseIcons.Column
      Tag.CONSTRAINTS -> AllIcons.Nodes.Constant

      Tag.CREATE_INDEX -> LiquibaseIcons.CreateIndex
      Tag.DROP_INDEX -> LiquibaseIcons.DropIndex

      Tag.CREATE_TABLE -> LiquibaseIcons.CreateTable
      Tag.RENAME_TABLE -> LiquibaseIcons.RenameTable
      Tag.DROP_TABLE -> LiquibaseIcons.DropTable

      Tag.CREATE_SEQUENCE -> LiquibaseIcons.CreateSequence
      Tag.RENAME_SEQUENCE -> LiquibaseIcons.RenameSequence
      Tag.DROP_SEQUENCE -> LiquibaseIcons.DropSequence

      Tag.ADD_COLUMN -> LiquibaseIcons.CreateColumn
      Tag.DROP_COLUMN -> LiquibaseIcons.DropColumn
      Tag.RENAME_COLUMN -> LiquibaseIcons.RenameColumn

      // Four different add operations share one icon.
      Tag.ADD_NOT_NULL_CONSTRAINT,
      Tag.ADD_UNIQUE_CONSTRAINT,
      Tag.ADD_PRIMARY_KEY,
      Tag.ADD_FOREIGN_KEY_CONSTRAINT -> LiquibaseIcons.CreateConstraint

      // The matching drop operations share the drop-constraint icon, including the drop that
      // removes all foreign keys.
      Tag.DROP_UNIQUE_CONSTRAINT,
      Tag.DROP_NOT_NULL_CONSTRAINT,
      Tag.DROP_FOREIGN_KEY_CONSTRAINT,
      Tag.DROP_ALL_FOREIGN_KEY_CONSTRAINTS,
      Tag.DROP_PRIMARY_KEY -> LiquibaseIcons.DropConstraint

      Tag.SQL -> LiquibaseIcons.Sql

      Tag.SQL_FILE -> LiquibaseIcons.SqlFile
      // includeAll points at a directory, so it gets the folder icon rather than the include icon.
      Tag.INCLUDE_ALL -> AllIcons.Nodes.Folder

      else -> AllIcons.Nodes.Tag
    }
  }

  @JvmStatic
  fun isPreconditionAvailable(tagName: String): Boolean {
    // Only the listed names return false. Every other name returns true, including names this
    // object does not define, so a new change kind supports preconditions unless it is added here.
    return when (tagName) {
      Tag.INCLUDE,
      Tag.INCLUDE_ALL,
      Tag.SQL,
      Tag.SQL_FILE,
      Tag.CUSTOM_CHANGE,
      Tag.PROPERTY,
      Tag.TAG_DATABASE,
      Tag.DROP_PROCEDURE,
      Tag.CREATE_PROCEDURE,
      Tag.PRE_CONDITIONS,
      Tag.DROP_NOT_NULL_CONSTRAINT -> false
      else -> true
    }
  }

  @JvmStatic
  fun isAutoRollbackSupported(tagName: String): Boolean {
    // The default is the reverse of isPreconditionAvailable: only the listed names return true.
    // Any unlisted or unknown name reports no automatic rollback.
    return when (tagName) {
      Tag.TAG_DATABASE,
      Tag.CREATE_INDEX,
      Tag.CREATE_TABLE,
      Tag.CREATE_VIEW,
      Tag.CREATE_SEQUENCE,
      Tag.ADD_COLUMN,
      Tag.ADD_FOREIGN_KEY_CONSTRAINT,
      Tag.ADD_LOOKUP_TABLE,
      Tag.ADD_NOT_NULL_CONSTRAINT,
      Tag.ADD_PRIMARY_KEY,
      Tag.ADD_UNIQUE_CONSTRAINT,
      Tag.ADD_DEFAULT_VALUE,
      Tag.RENAME_COLUMN,
      Tag.RENAME_SEQUENCE,
      Tag.RENAME_TABLE,
      Tag.RENAME_VIEW,
      Tag.DROP_NOT_NULL_CONSTRAINT -> true
      else -> false
    }
  }

  /**
   * Element local names as they appear in changelog markup; getIconByTag and both predicates match
   * these values exactly.
   */
  object Tag {
    const val DATABASE_CHANGE_LOG = "databaseChangeLog"
    const val CHANGE_SET = "changeSet"
    const val CHANGES = "changes"
    const val INCLUDE = "include"
    const val INCLUDE_ALL = "includeAll"
    const val PROPERTY = "property"
    const val PRE_CONDITIONS = "preConditions"

    const val COLUMN = "column"
    const val CONSTRAINTS = "constraints"

    const val DROP_TABLE = "dropTable"
    const val CREATE_TABLE = "createTable"

    const val CREATE_SEQUENCE = "createSequence"
    const val CREATE_INDEX = "createIndex"
    const val CREATE_PROCEDURE = "createProcedure"

    const val MODIFY_DATA_TYPE = "modifyDataType"
    const val LOAD_DATA = "loadData"
    const val LOAD_UPDATE_DATA = "loadUpdateData"
    const val INSERT = "insert"
    const val UPDATE = "update"
    const val DELETE = "delete"
    const val MERGE_COLUMNS = "mergeColumns"
    const val SQL_FILE = "sqlFile"
    const val SQL = "sql"
    const val TAG_DATABASE = "tagDatabase"

    const val CUSTOM_CHANGE = "customChange"

    const val ADD_COLUMN = "addColumn"
    const val ADD_AUTO_INCREMENT = "addAutoIncrement"
    const val ADD_DEFAULT_VALUE = "addDefaultValue"
    const val ADD_NOT_NULL_CONSTRAINT = "addNotNullConstraint"
    const val ADD_PRIMARY_KEY = "addPrimaryKey"
    const val ADD_UNIQUE_CONSTRAINT = "addUniqueConstraint"
    const val ADD_LOOKUP_TABLE = "addLookupTable"
    const val ADD_FOREIGN_KEY_CONSTRAINT = "addForeignKeyConstraint"

    const val DROP_ALL_FOREIGN_KEY_CONSTRAINTS = "dropAllForeignKeyConstraints"
    const val DROP_COLUMN = "dropColumn"
    const val DROP_DEFAULT_VALUE = "dropDefaultValue"
    const val DROP_FOREIGN_KEY_CONSTRAINT = "dropForeignKeyConstraint"
    const val DROP_INDEX = "dropIndex"
    const val DROP_NOT_NULL_CONSTRAINT = "dropNotNullConstraint"
    const val DROP_PRIMARY_KEY = "dropPrimaryKey"
    const val DROP_PROCEDURE = "dropProcedure"
    const val DROP_VIEW = "dropView"
    const val DROP_SEQUENCE = "dropSequence"
    const val DROP_UNIQUE_CONSTRAINT = "dropUniqueConstraint"

    const val RENAME_COLUMN = "renameColumn"
    const val RENAME_SEQUENCE = "renameSequence"
    const val RENAME_VIEW = "renameView"
    const val RENAME_TABLE = "renameTable"

    const val ALTER_SEQUENCE = "alterSequence"
    const val CREATE_VIEW = "createView"

    const val WHERE = "where"
    const val SET_TABLE_REMARKS = "setTableRemarks"
    const val SET_COLUMN_REMARKS = "setColumnRemarks"
    const val ROLLBACK = "rollback"

    /**
     * Precondition element names, including the logical not and the existence checks for database
     * objects.
     */
    const val EMPTY = "empty"
    const val NOT = "not"
    const val COLUMN_EXISTS = "columnExists"
    const val FK_EXISTS = "foreignKeyConstraintExists"
    const val INDEX_EXISTS = "indexExists"
    const val PK_EXISTS = "primaryKeyExists"
    const val SEQUENCE_EXISTS = "sequenceExists"
    const val TABLE_EXISTS = "tableExists"
    const val UNIQUE_CONSTRAINT_EXISTS = "uniqueConstraintExists"
    const val VIEW_EXISTS = "viewExists"
  }

  /**
   * Attribute names matched against changelog elements. Several values also appear as literals in
   * the grouped arrays above.
   */
  object Attr {
    const val OBJECT_QUOTING_STRATEGY = "objectQuotingStrategy"
    const val UNIQUE_CONSTRAINT_NAME = "uniqueConstraintName"
    const val NOT_NULL_CONSTRAINT_NAME = "notNullConstraintName"
    const val FOREIGN_KEY_NAME = "foreignKeyName"
    const val TYPE = "type"
    const val DBMS = "dbms"
    const val CLASS = "class"
    const val NEW_DATA_TYPE = "newDataType"

    const val PRIMARY_KEY = "primaryKey"
    const val PRIMARY_KEY_NAME = "primaryKeyName"

    const val RELATIVE_TO_CHANGELOG_FILE = "relativeToChangelogFile"

    const val CHANGE_LOG_FILE = "changeLogFile"
    const val VALUE_BLOB_FILE = "valueBlobFile"
    const val VALUE_CLOB_FILE = "valueClobFile"
    const val LOGICAL_FILE_PATH = "logicalFilePath"
    const val VALUE = "value"
    const val OLD_COLUMN_NAME = "oldColumnName"
    const val DEFAULT_NULL_VALUE = "defaultNullValue"
    const val COLUMN_DATA_TYPE = "columnDataType"
    const val PATH = "path"
    const val FILE = "file"

    const val TABLE_NAME = "tableName"
    const val COLUMN_NAME = "columnName"
    const val COLUMN_NAMES = "columnNames"
    /**
     * FIRST_COLUMN_NAME and SECOND_COLUMN_NAME have the same values as COLUMN_1_NAME and
     * COLUMN_2_NAME further down, so either pair matches the same attributes.
     */
    const val FIRST_COLUMN_NAME = "column1Name"
    const val SECOND_COLUMN_NAME = "column2Name"
    const val INDEX_NAME = "indexName"
    const val VIEW_NAME = "viewName"
    const val NAME = "name"
    const val ID = "id"
    const val AUTHOR = "author"
    const val CONTEXT = "context"
    const val LABELS = "labels"
    const val SEQUENCE_NAME = "sequenceName"
    const val START_VALUE = "startValue"
    const val INCREMENT_BY = "incrementBy"
    const val PROCEDURE_NAME = "procedureName"

    const val EXISTING_TABLE_NAME = "existingTableName"
    const val EXISTING_COLUMN_NAME = "existingColumnName"
    const val EXISTING_TABLE_SCHEMA_NAME = "existingTableSchemaName"

    const val NEW_TABLE_NAME = "newTableName"
    const val NEW_TABLE_SCHEMA_NAME = "newTableSchemaName"

    const val OLD_TABLE_NAME = "oldTableName"
    const val NEW_COLUMN_NAME = "newColumnName"

    const val BASE_TABLE_NAME = "baseTableName"
    const val BASE_COLUMN_NAMES = "baseColumnNames"
    const val BASE_TABLE_SCHEMA_NAME = "baseTableSchemaName"

    const val CONSTRAINT_NAME = "constraintName"
    const val REFERENCED_TABLE_NAME = "referencedTableName"
    const val REFERENCED_COLUMN_NAMES = "referencedColumnNames"
    const val REFERENCED_TABLE_SCHEMA_NAME = "referencedTableSchemaName"
    const val FOREIGN_KEY_TABLE_NAME = "foreignKeyTableName"

    const val COLUMN_1_NAME = "column1Name"
    const val COLUMN_2_NAME = "column2Name"

    const val FINAL_COLUMN_NAME = "finalColumnName"
    const val FINAL_COLUMN_TYPE = "finalColumnType"
    /**
     * Listed among the file path attributes in ALL_FILE_PATH_ATTR_NAMES.
     */
    const val CHANGE_SET_PATH = "changeSetPath"

    const val UNIQUE = "unique"
    const val OLD_SEQUENCE_NAME = "oldSequenceName"
    const val NEW_SEQUENCE_NAME = "newSequenceName"
    const val NEW_VIEW_NAME = "newViewName"
    const val OLD_VIEW_NAME = "oldViewName"
    const val SCHEMA_NAME = "schemaName"
    const val TAG = "tag"
    const val JOIN_STRING = "joinString"
    const val REMARKS = "remarks"
    const val RUN_ON_CHANGE = "runOnChange"
    const val FAIL_ON_ERROR = "failOnError"
    const val ON_FAIL = "onFail"
  }

  /**
   * Keys used only in the YAML form of changelogs.
   */
  object Yaml {
    const val COLUMNS = "columns"
  }

}
