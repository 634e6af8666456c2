/*
 * Holds one Liquibase setup as read-only values; the changelog path and table name are non-null,
 * and the companion holds constants for both.
 */
package com.intellij.liquibase.core.configs

class LiquibaseProjectConfigs(
  val profile: String?, //profile name
  val isEnabled: Boolean,
  val isActive: Boolean,
  val url: String?,
  val rootChangelogPath: String,
  val table: String,
  val defaultSchema: String?,
  val liquibaseSchema: String?) {
  companion object {
    const val DEFAULT_CHANGELOG = "classpath:db/changelog/db.changelog-master.xml"
    const val DEFAULT_TABLE = "databasechangelog"
  }
}
