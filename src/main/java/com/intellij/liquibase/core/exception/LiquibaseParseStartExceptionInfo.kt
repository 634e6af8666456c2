/*
 * Turns a Liquibase XML datatype error line into an exception tied to any file whose path ends
 * with the captured path. No change set id is attached, and the other interface defaults apply.
 */
package com.intellij.liquibase.core.exception

import com.intellij.liquibase.core.splitMessageToLines
import com.intellij.psi.PsiFile

import java.util.regex.Pattern

class LiquibaseParseStartExceptionInfo private constructor(
  private val filePath: String,
  private val reason: String
) : LiquibaseStartExceptionInfo {

  companion object {
    fun instanceOf(text: String): LiquibaseParseStartExceptionInfo? {
      val matcher = pattern.matcher(text)
      if (!matcher.find()) return null
      val path = matcher.group("path")
      val reason = matcher.group("reason")
      return LiquibaseParseStartExceptionInfo(path, reason.splitMessageToLines())
    }

    /**
     * The lazy reason group stops at the first period, so for "...: cvc-datatype-valid.1.2.1: 'x'
     * is not valid." the reason is "'x' is not valid".
     */
    private val pattern =
      Pattern.compile("Error parsing line \\d+ column \\d+ of (?<path>[^:\\r\\n]+): cvc-datatype-valid\\.\\d+(?:\\.\\d+)*: (?<reason>.+?)\\.")
  }

  override fun isForFile(file: PsiFile): Boolean {
    val path = file.virtualFile.path
    return path.endsWith(filePath)
  }

  override fun getExceptionText(): String {
    return reason
  }

  override fun getChangeSetId(): String? = null
}
