/*
 * Supplies the pattern and provider pair for id attribute values in change-log files. Each call
 * creates a new LiquibaseIdReferenceProvider.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseIdReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseIdDescription : XmlLiquibaseReferenceProvider {

  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern("id")

  override fun createReferenceProvider(): LiquibaseIdReferenceProvider = LiquibaseIdReferenceProvider()
}
