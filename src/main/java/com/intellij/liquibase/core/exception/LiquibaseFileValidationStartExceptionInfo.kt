/*
 * Recognizes a Liquibase validation-failure log by its ": Validation Failed:" marker, then fills
 * itself in from later log lines passed one by one to addLogMessage. The first line becomes the
 * reason, and later lines are searched for a "path::id::..." entry. needMoreLogs stays true until
 * the reason, path and change set id are all set. isForFile stays false until a path is known, and
 * getExceptionText and getChangeSetId throw if called too early.
 */
package com.intellij.liquibase.core.exception

import com.intellij.liquibase.core.splitMessageToLines
import com.intellij.psi.PsiFile

import java.util.regex.Pattern

class LiquibaseFileValidationStartExceptionInfo private constructor() : LiquibaseStartExceptionInfo {

  private var filePath: String? = null
  private var changeSetId: String? = null

  private var reason: String? = null

  companion object {
    fun instanceOf(text: String): LiquibaseFileValidationStartExceptionInfo? {
      // Only the marker is checked here, so the new instance starts empty and needMoreLogs() is
      // true.
      if (": Validation Failed:\n" !in text) return null
      return LiquibaseFileValidationStartExceptionInfo()
    }

    private val patternWithReason = Pattern.compile("(?<reason>[^,\\r\\n]+),\\s*(?<path>[^:\\r\\n]+)::(?<changeSetId>[^:\\r\\n]+)::[^,\\r\\n]+")

    private val patternWithoutReason = Pattern.compile("(?<path>[^:\\r\\n]+)::(?<changeSetId>[^:\\r\\n]+)::[^:\\r\\n]+")
  }

  override fun isForFile(file: PsiFile): Boolean {
    val filePath = filePath
    if (filePath != null) {
      val path = file.virtualFile.path
      // This is a suffix match, so a relative "db/changes.xml" matches a file at
      // "/project/db/changes.xml".
      if (path.endsWith(filePath)) {
        return true
      }
    }
    return false
  }

  override fun getExceptionText(): String = reason!!

  override fun getChangeSetId(): String = changeSetId!!

  override fun needMoreLogs() = filePath == null || changeSetId == null || reason == null

  override fun addLogMessage(message: String) {
    val reason = reason
    // The first message becomes the reason whatever it contains, with its check-sum wording
    // replaced and its text split into lines.
    if (reason == null) {
      this.reason = message
        .trim()
        .replace(" changesets check sum", " changesets have changed since they were ran against the database")
        .splitMessageToLines()
      return
    }
    // Once a reason exists, "Bad value, db/changes.xml::12::x" replaces the reason with "Bad
    // value" and sets the path to "db/changes.xml" and the id to "12".
    var matcher = patternWithReason.matcher(message)
    if (matcher.find()) {
      this.reason = matcher.group("reason").trim()
      this.filePath = matcher.group("path").trim()
      this.changeSetId = matcher.group("changeSetId").trim()
      return
    }

    // With no leading "reason," part, only the path and id are set and the earlier reason is kept;
    // a line matching neither pattern changes nothing.
    matcher = patternWithoutReason.matcher(message)
    if (matcher.find()) {
      this.filePath = matcher.group("path").trim()
      this.changeSetId = matcher.group("changeSetId").trim()
      return
    }
  }
}
