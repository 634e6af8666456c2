/*
 * Offers basic completion of property keys inside any file named liquibase.properties. Each
 * candidate comes from the application-level LiquibasePropertiesService: its key becomes the
 * lookup string, and the property object is attached as user data for LiquibasePropertyRenderer to
 * draw. Accepting a key appends the project's configured key/value delimiter.
 */
package com.intellij.liquibase.core.codeInsight.completion

import com.intellij.codeInsight.TailTypes
import com.intellij.codeInsight.completion.CompletionContributor
import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionProvider
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.codeInsight.lookup.TailTypeDecorator
import com.intellij.lang.properties.psi.codeStyle.PropertiesCodeStyleSettings
import com.intellij.lang.properties.psi.impl.PropertyKeyImpl
import com.intellij.liquibase.core.codeInsight.LiquibasePropertiesService
import com.intellij.openapi.components.service
import com.intellij.patterns.PlatformPatterns
import com.intellij.util.ProcessingContext

/**
 * Contributes completion for Properties in `liquibase.properties` file
 */
class LiquibasePropertiesCompletionContributor : CompletionContributor() {
  init {
    // The pattern matches only property-key elements in a file whose name equals
    // liquibase.properties exactly, so property values get no suggestions from here.
    extend(CompletionType.BASIC,
           PlatformPatterns.psiElement(PropertyKeyImpl::class.java).inFile(PlatformPatterns.psiFile().withName("liquibase.properties")),
           object : CompletionProvider<CompletionParameters>() {
             override fun addCompletions(parameters: CompletionParameters,
                                         context: ProcessingContext,
                                         result: CompletionResultSet) {
               val liquibaseProperties = service<LiquibasePropertiesService>().properties

               // The delimiter comes from the project's Properties code style, so the character
               // inserted after an accepted key follows how the project formats its keys.
               val delimiterChar = PropertiesCodeStyleSettings.getInstance(parameters.editor.project).delimiter
               val defaultDelimiterType = TailTypes.charType(delimiterChar)
               val elements = liquibaseProperties
                 .map { prop ->
                   LookupElementBuilder.create(prop.key)
                     .withRenderer(LiquibasePropertyRenderer)
                     .also {
                       // The renderer reads this key with !!, so every element drawn by
                       // LiquibasePropertyRenderer must carry it.
                       it.putUserData(LiquibasePropertyRenderer.LIQUIBASE_CONFIG_KEY, prop)
                     }.let {
                       TailTypeDecorator.withTail(it, defaultDelimiterType)
                     }
                 }

               // Every known property is offered whatever has been typed; the result set's prefix
               // matcher filters them down.
               result.addAllElements(elements)
             }
           }
    )
  }
}
