/*
 * Tells the unused-property inspection to treat a key as used only when it sits in a file named
 * liquibase.properties and either starts with the parameter. prefix or is known to
 * LiquibasePropertiesService. Properties in any other file are never reported as used by this
 * provider.
 */
package com.intellij.liquibase.core.codeInsight

import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider
import com.intellij.lang.properties.psi.Property
import com.intellij.openapi.components.service

const val LIQUIBASE_PROPERTIES_URL: String = "https://docs.liquibase.com/concepts/connections/creating-config-properties.html#properties"

const val LIQUIBASE_PROPERTIES_FILENAME: String = "liquibase.properties"

const val LIQUIBASE_PROPERTIES_PARAMETER_PREFIX = "parameter."

class LiquibaseImplicitPropertyUsageProvider : ImplicitPropertyUsageProvider {
  override fun isUsed(property: Property): Boolean {
    val key = property.key ?: return false
    val containingFile = property.containingFile ?: return false
    if (containingFile.name != LIQUIBASE_PROPERTIES_FILENAME) return false
    if (key.startsWith(LIQUIBASE_PROPERTIES_PARAMETER_PREFIX)) return true
    return service<LiquibasePropertiesService>().hasProperty(key)
  }
}
