/*
 * Attaches LiquibaseFileReferenceProvider to file-path attribute values in change-log files.
 */
package com.intellij.liquibase.core.reference.descriptor

import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.liquibase.core.reference.XmlLiquibaseReferenceProvider
import com.intellij.liquibase.core.reference.provider.LiquibaseFileReferenceProvider
import com.intellij.patterns.XmlAttributeValuePattern

class LiquibaseFileNameDescriptor : XmlLiquibaseReferenceProvider {

  /**
   * The array is spread into the vararg, so a value matches when its attribute carries any listed
   * name.
   */
  override fun getReferenceElementPattern(): XmlAttributeValuePattern = attributeNamePattern(*LiquibaseConstant.ALL_FILE_PATH_ATTR_NAMES)

  override fun createReferenceProvider(): LiquibaseFileReferenceProvider = LiquibaseFileReferenceProvider()
}
