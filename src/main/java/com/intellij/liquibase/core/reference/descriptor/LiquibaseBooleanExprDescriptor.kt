/*
 * Pairs LiquibaseBooleanReferenceProvider with attribute values in change-log files. The pattern
 * names no attribute, so every attribute in such a file matches.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.reference.DbChangeLogCondition
import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseBooleanReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern
import com.intellij.patterns.XmlPatterns
import com.intellij.psi.PsiReferenceProvider

class LiquibaseBooleanExprDescriptor : XmlLiquibaseReferenceProvider {

  /**
   * Built directly instead of through attributeNamePattern, which only filters by given names.
   */
  override fun getReferenceElementPattern(): XmlAttributeValuePattern =
    XmlPatterns.xmlAttributeValue().with(DbChangeLogCondition())
  
  override fun createReferenceProvider(): PsiReferenceProvider = LiquibaseBooleanReferenceProvider()
}
