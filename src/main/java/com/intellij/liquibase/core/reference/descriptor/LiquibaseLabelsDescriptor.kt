/*
 * Supplies the pattern and provider pair for labels attribute values in change-log files. Each
 * call creates a new LiquibaseLabelsReferenceProvider.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseLabelsReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseLabelsDescriptor : XmlLiquibaseReferenceProvider {

  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern("labels")

  override fun createReferenceProvider(): LiquibaseLabelsReferenceProvider = LiquibaseLabelsReferenceProvider()
}
