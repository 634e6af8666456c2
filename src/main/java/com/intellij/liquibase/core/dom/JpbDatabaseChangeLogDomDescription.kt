/*
 * Binds the DatabaseChangeLog model to databaseChangeLog root tags in either the https or http
 * form of the Liquibase namespace.
 */
package com.intellij.liquibase.core.dom

import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.openapi.module.Module
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.DomFileDescription

internal class JpbDatabaseChangeLogDomDescription : DomFileDescription<DatabaseChangeLog>(
    DatabaseChangeLog::class.java, "databaseChangeLog",
    "https://www.liquibase.org/xml/ns/dbchangelog", "http://www.liquibase.org/xml/ns/dbchangelog") {

    /**
     * The module argument is ignored, so only the file itself decides whether it is a changelog.
     */
    override fun isMyFile(file: XmlFile, module: Module?): Boolean = LiquibaseConstant.isLiquibaseChangeLog(file)

}
