/*
 * Holds one catalog entry as read from JSON; only the key is required.
 */
package com.intellij.liquibase.core.codeInsight

data class LiquibaseProperty(
    val key: String,
    val description: String?,
    val type: String?,
    val defaultValue: String?
)
