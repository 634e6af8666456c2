package com.intellij.liquibase.core.exception

import com.intellij.openapi.util.NlsSafe
import com.intellij.psi.PsiFile

interface LiquibaseStartExceptionInfo {

  @NlsSafe
  fun getExceptionText(): String

  /**
   * Returns the changeSet id, associated with this exception, if applicable; Otherwise, returns null
   */
  fun getChangeSetId(): String? = null

  /**
   * Whether we need more logs to populate this exception
   */
  fun needMoreLogs(): Boolean = false

  /**
   * Called with follow-up log lines only while needMoreLogs returns true; the default ignores
   * them.
   */
  fun addLogMessage(message: String) {}

  fun isForFile(file: PsiFile): Boolean

  companion object {
    /**
     * Order matters: the first parser that recognizes the text wins, and the validation check is a
     * loose substring test.
     */
    fun getExceptionInfo(logText: String): LiquibaseStartExceptionInfo? {
      val changeInfo = LiquibaseChangeStartExceptionInfo.instanceOf(logText)
      if (changeInfo != null) {
        return changeInfo
      }
      val validationInfo = LiquibaseFileValidationStartExceptionInfo.instanceOf(logText)
      if (validationInfo != null) {
        return validationInfo
      }
      val parseInfo = LiquibaseParseStartExceptionInfo.instanceOf(logText)
      if (parseInfo != null) {
        return parseInfo
      }
      return null
    }
  }
}
