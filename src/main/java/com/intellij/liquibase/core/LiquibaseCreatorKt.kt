@file:JvmName("LiquibaseCreatorKt")

package com.intellij.liquibase.core

import com.intellij.ide.fileTemplates.FileTemplate
import com.intellij.ide.fileTemplates.FileTemplateManager
import com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider
import com.intellij.openapi.project.Project
import com.intellij.util.text.SemVer
import java.util.Properties

// TODO Do we need this IJ specific stuff?
fun getJ2EETemplateWithProps(project: Project, 
                             changeSource: String,
                             quotingStrategy: LiquibaseCreator.ObjectQuotingStrategy,
                             templateName: String): Pair<Properties, FileTemplate> {
  val templateManager = FileTemplateManager.getInstance(project)
  val props = templateManager.defaultProperties

  // Only the first registered provider is consulted; others are ignored.
  val provider = LiquibaseFrameworkContextProvider.EP_NAME.extensionList.firstOrNull()
  // Without a provider, or when it reports no version, this fixed version is used.
  val liquibaseVersion = provider?.getLiquibaseVersion(project) ?: SemVer.parseFromText("4.23.2")!!
  // Only major and minor reach the template, e.g. 4.23.2 becomes "4.23".
  props.setProperty("LIQUIBASE_VERSION", "${liquibaseVersion.major}.${liquibaseVersion.minor}")
  props.setProperty("CHANGE_SOURCE", changeSource)
  props.setProperty("QUOTING_STRATEGY", quotingStrategy.name)

  // The properties and the template come from the same manager.
  val template = templateManager.getJ2eeTemplate(templateName)
  return Pair(props, template)
}
