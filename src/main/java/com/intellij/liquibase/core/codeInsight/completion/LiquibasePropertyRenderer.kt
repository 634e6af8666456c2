/*
 * Draws one Liquibase property in the completion popup. It shows the platform property icon, the
 * key, the property's type on the right, and a tail with the default value and description.
 */
package com.intellij.liquibase.core.codeInsight.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementPresentation
import com.intellij.codeInsight.lookup.LookupElementRenderer
import com.intellij.lang.properties.PropertiesHighlighter
import com.intellij.liquibase.core.codeInsight.LiquibaseProperty
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.util.Key
import com.intellij.ui.IconManager
import com.intellij.ui.PlatformIcons

internal object LiquibasePropertyRenderer : LookupElementRenderer<LookupElement>() {

  /**
   * This is the key under which the properties contributor attaches the LiquibaseProperty that
   * renderElement reads.
   */
  val LIQUIBASE_CONFIG_KEY = Key.create<LiquibaseProperty>("LIQUIBASE_CONFIG_KEY")

  override fun renderElement(element: LookupElement, presentation: LookupElementPresentation) {
    // This throws if the element lacks the key, so this renderer is meant only for elements that
    // carry it.
    val param = element.getUserData(LIQUIBASE_CONFIG_KEY)!!
    presentation.icon = IconManager.getInstance().getPlatformIcon(PlatformIcons.Property)
    presentation.typeText = param.type
    presentation.itemText = element.lookupString
    // A default of 10 renders as "=10" in the current scheme's property-value foreground color.
    if (param.defaultValue != null) {
      presentation.setTailText("=" + param.defaultValue,
                               EditorColorsManager.getInstance().globalScheme.getAttributes(
                                 PropertiesHighlighter.PropertiesComponent.PROPERTY_VALUE.getTextAttributesKey()).foregroundColor)
    }
    // appendTailText keeps the default already set and grays the description, so a description d
    // yields "=10 (d)".
    if (param.description != null) {
      presentation.appendTailText(" (${param.description})", true)
    }
  }
}
