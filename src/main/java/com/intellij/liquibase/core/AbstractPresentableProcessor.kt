package com.intellij.liquibase.core

/**
 * Configures how liquibase elements attributes are displayed
 */
abstract class AbstractPresentableProcessor(val possibleTagNames: Array<String> = arrayOf()) {

  /**
   * An empty tag list matches every tag, so such a processor acts as a catch-all.
   */
  fun isPossibleTag(tagName: String): Boolean = possibleTagNames.isEmpty() || tagName in possibleTagNames

  abstract fun process(item: LiquibaseChangelogItem): String?
}
