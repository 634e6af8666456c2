/*
 * Supplies the pattern and provider pair for objectQuotingStrategy attribute values in change-log
 * files. Each call creates a new LiquibaseQuotingStrategyDescriptorProvider instance.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseQuotingStrategyDescriptorProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseObjectQuotingStrategyDescriptor : XmlLiquibaseReferenceProvider {

  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern("objectQuotingStrategy")

  override fun createReferenceProvider(): LiquibaseQuotingStrategyDescriptorProvider = LiquibaseQuotingStrategyDescriptorProvider()
}
