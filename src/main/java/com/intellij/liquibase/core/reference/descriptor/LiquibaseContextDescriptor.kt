/*
 * Supplies the pattern and provider pair for context attribute values in change-log files. Each
 * call creates a new LiquibaseContextReferenceProvider.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseContextReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseContextDescriptor : XmlLiquibaseReferenceProvider {

  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern("context")

  override fun createReferenceProvider(): LiquibaseContextReferenceProvider = LiquibaseContextReferenceProvider()
}
