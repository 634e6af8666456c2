/*
 * Labels a customChange element by its class's simple name, e.g. change.CustomChangeClass gives
 * CustomChangeClass; no class attribute gives null.
 */
package com.intellij.liquibase.core

// <customChange class="change.CustomChangeClass" />
class CustomChangePresentableProcessor : AbstractPresentableProcessor(arrayOf("customChange")) {
  override fun process(item: LiquibaseChangelogItem): String? {
    val className = item.getAttributeValue("class") ?: return null
    return className.substringAfterLast('.')
  }
}
