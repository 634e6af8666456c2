/*
 * Supplies the pattern and provider pair for author attribute values in change-log files. Each
 * call creates a new LiquibaseAuthorReferenceProvider.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseAuthorReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseAuthorDescription : XmlLiquibaseReferenceProvider {

  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern("author")

  override fun createReferenceProvider(): LiquibaseAuthorReferenceProvider = LiquibaseAuthorReferenceProvider()
}
