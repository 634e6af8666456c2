/*
 * Supplies the pattern and provider pair for dbms attribute values in change-log files. Each call
 * creates a new LiquibaseDbmsReferenceProvider.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseDbmsReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseDbmsDescriptor : XmlLiquibaseReferenceProvider {

  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern("dbms")

  override fun createReferenceProvider(): LiquibaseDbmsReferenceProvider = LiquibaseDbmsReferenceProvider()
}
