/*
 * Loads messages.LiquibaseBundle once, on first use of the object, and looks texts up by key.
 */
package com.intellij.liquibase.core.msg

import java.util.ResourceBundle

/**
 * The plug-in's user-visible texts, from messages/LiquibaseBundle.properties.
 */
object LiquibaseResourceBundle {
  private val bundle: ResourceBundle = ResourceBundle.getBundle("messages.LiquibaseBundle")

  @JvmStatic
  fun message(key: String): String = bundle.getString(key)
}
