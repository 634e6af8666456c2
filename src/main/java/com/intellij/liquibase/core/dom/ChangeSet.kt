/*
 * Maps one Liquibase changeSet XML tag onto the IntelliJ DOM framework, which generates the
 * implementation from these annotations. Each change kind is a pair: a list getter returning every
 * child tag of that name, and an add method that creates such a child and returns its DOM element.
 * Lists are kept per tag name, so the relative order of different change kinds inside one
 * changeSet cannot be recovered here.
 */
package com.intellij.liquibase.core.dom

import com.intellij.liquibase.core.dom.drop.DropAllForeignKeyConstraints
import com.intellij.liquibase.core.dom.drop.DropColumn
import com.intellij.liquibase.core.dom.drop.DropDefaultValue
import com.intellij.liquibase.core.dom.drop.DropForeignKeyConstraint
import com.intellij.liquibase.core.dom.drop.DropIndex
import com.intellij.liquibase.core.dom.drop.DropNotNullConstraint
import com.intellij.liquibase.core.dom.drop.DropPrimaryKey
import com.intellij.liquibase.core.dom.drop.DropProcedure
import com.intellij.liquibase.core.dom.drop.DropSequence
import com.intellij.liquibase.core.dom.drop.DropTable
import com.intellij.liquibase.core.dom.drop.DropUniqueConstraint
import com.intellij.liquibase.core.dom.drop.DropView
import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue
import com.intellij.util.xml.SubTagList

interface ChangeSet : DomElement {

  /**
   * A missing attribute yields null from getValue() instead of an exception, for id and author as
   * much as for the nullable-typed ones.
   */
  @get:Attribute("id")
  val id: GenericAttributeValue<String>

  @get:Attribute("author")
  val author: GenericAttributeValue<String>

  /**
   * Context, labels and dbms come back as raw attribute text; any expression syntax in them is not
   * split or evaluated here.
   */
  @get:Attribute("context")
  val context: GenericAttributeValue<String?>

  @get:Attribute("labels")
  val labels: GenericAttributeValue<String?>

  @get:SubTagList("createTable")
  val createTables: List<CreateTable>

  /**
   * Appends a new createTable tag after existing ones and returns it for filling in; it edits the
   * XML file, so it, like every add method here, must run inside a write action.
   */
  @SubTagList("createTable")
  fun addCreateTable(): CreateTable

  @get:SubTagList("createView")
  val createViews: List<CreateView>

  @SubTagList("createView")
  fun addCreateView(): CreateView

  @get:SubTagList("createIndex")
  val createIndexes: List<CreateIndex>

  @SubTagList("createIndex")
  fun addCreateIndex(): CreateIndex

  @get:SubTagList("createSequence")
  val createSequences: List<CreateSequence>

  @SubTagList("createSequence")
  fun addCreateSequence(): CreateSequence

  @get:SubTagList("createProcedure")
  val createProcedures: List<CreateProcedure>

  @SubTagList("createProcedure")
  fun addCreateProcedure(): CreateProcedure

  @get:SubTagList("addColumn")
  val addColumns: List<AddColumn>

  /**
   * Creates an addColumn change tag in this changeSet, not a column; columns are added through
   * AddColumn.addColumn() on the result.
   */
  @SubTagList("addColumn")
  fun addColumn(): AddColumn

  /**
   * Up to addForeignKeyConstraint the add method precedes its getter; member order does not
   * matter, as the framework matches members by their annotations.
   */
  @SubTagList("addAutoIncrement")
  fun addAutoIncrement(): AddAutoIncrement

  @get:SubTagList("addAutoIncrement")
  val addAutoIncrements: List<AddAutoIncrement>

  @SubTagList("addDefaultValue")
  fun addDefaultValue(): AddDefaultValue

  /**
   * This getter maps addDefaultValue tags although its name lacks the add prefix;
   * notNullConstraints below does the same for addNotNullConstraint.
   */
  @get:SubTagList("addDefaultValue")
  val defaultValues: List<AddDefaultValue>

  @SubTagList("addNotNullConstraint")
  fun addNotNullConstraint(): AddNotNullConstraint

  @get:SubTagList("addNotNullConstraint")
  val notNullConstraints: List<AddNotNullConstraint>

  @SubTagList("addPrimaryKey")
  fun addPrimaryKey(): AddPrimaryKey

  @get:SubTagList("addPrimaryKey")
  val addPrimaryKeys: List<AddPrimaryKey>

  @SubTagList("addUniqueConstraint")
  fun addUniqueConstraint(): AddUniqueConstraint

  @get:SubTagList("addUniqueConstraint")
  val addUniqueConstraints: List<AddUniqueConstraint>

  @SubTagList("renameColumn")
  fun addRenameColumn(): RenameColumn

  @get:SubTagList("renameColumn")
  val renameColumns: List<RenameColumn>

  @SubTagList("renameSequence")
  fun addRenameSequence(): RenameSequence

  @get:SubTagList("renameSequence")
  val renameSequences: List<RenameSequence>

  @SubTagList("renameTable")
  fun addRenameTable(): RenameTable

  @get:SubTagList("renameTable")
  val renameTables: List<RenameTable>

  @SubTagList("renameView")
  fun addRenameView(): RenameView

  @get:SubTagList("renameView")
  val renameViews: List<RenameView>

  @SubTagList("addLookupTable")
  fun addLookupTable(): AddLookupTable

  @get:SubTagList("addLookupTable")
  val addLookupTables: List<AddLookupTable>

  @SubTagList("addForeignKeyConstraint")
  fun addForeignKeyConstraint(): AddForeignKeyConstraint

  @get:SubTagList("addForeignKeyConstraint")
  val addForeignKeyConstraints: List<AddForeignKeyConstraint>

  /**
   * The drop change types come from the drop subpackage and follow the same pairing, getter first.
   */
  @get:SubTagList("dropAllForeignKeyConstraints")
  val dropAllForeignKeyConstraints: List<DropAllForeignKeyConstraints>

  @SubTagList("dropAllForeignKeyConstraints")
  fun addDropAllForeignKeyConstraints(): DropAllForeignKeyConstraints

  @get:SubTagList("dropColumn")
  val dropColumns: List<DropColumn>

  @SubTagList("dropColumn")
  fun addDropColumn(): DropColumn

  @get:SubTagList("dropDefaultValue")
  val dropDefaultValues: List<DropDefaultValue>

  @SubTagList("dropDefaultValue")
  fun addDropDefaultValue(): DropDefaultValue

  @get:SubTagList("dropForeignKeyConstraint")
  val dropForeignKeyConstraints: List<DropForeignKeyConstraint>

  @SubTagList("dropForeignKeyConstraint")
  fun addDropForeignKeyConstraint(): DropForeignKeyConstraint

  @get:SubTagList("dropIndex")
  val dropIndexes: List<DropIndex>

  @SubTagList("dropIndex")
  fun addDropIndex(): DropIndex

  @get:SubTagList("dropNotNullConstraint")
  val dropNotNullConstraints: List<DropNotNullConstraint>

  @SubTagList("dropNotNullConstraint")
  fun addDropNotNullConstraint(): DropNotNullConstraint

  @get:SubTagList("dropPrimaryKey")
  val dropPrimaryKeys: List<DropPrimaryKey>

  @SubTagList("dropPrimaryKey")
  fun addDropPrimaryKey(): DropPrimaryKey

  @get:SubTagList("dropProcedure")
  val dropProcedures: List<DropProcedure>

  @SubTagList("dropProcedure")
  fun addDropProcedure(): DropProcedure

  @get:SubTagList("dropView")
  val dropViews: List<DropView>

  @SubTagList("dropView")
  fun addDropView(): DropView

  @get:SubTagList("dropSequence")
  val dropSequences: List<DropSequence>

  @SubTagList("dropSequence")
  fun addDropSequence(): DropSequence

  @get:SubTagList("dropTable")
  val dropTables: List<DropTable>

  @SubTagList("dropTable")
  fun addDropTable(): DropTable

  @get:SubTagList("dropUniqueConstraint")
  val dropUniqueConstraints: List<DropUniqueConstraint>

  @SubTagList("dropUniqueConstraint")
  fun addDropUniqueConstraint(): DropUniqueConstraint

  /**
   * Nothing here skips change tags based on dbms; the getters above return every child tag
   * whatever this attribute holds.
   */
  @get:Attribute("dbms")
  val dbms: GenericAttributeValue<String?>
}
