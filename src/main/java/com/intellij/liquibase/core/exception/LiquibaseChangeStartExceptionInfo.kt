/*
 * Recognises a Liquibase changeset failure in process output and gathers its reason from later log
 * lines. instanceOf matches the failure header and captures the changelog path and changeset id.
 * addLogMessage is then given the following messages until a reason is stored; at that point
 * needMoreLogs turns false and getExceptionText can be read. isForFile checks whether a file's
 * path ends with the captured path.
 */
package com.intellij.liquibase.core.exception

import com.intellij.liquibase.core.splitMessageToLines
import com.intellij.psi.PsiFile
import java.util.regex.Pattern

internal class LiquibaseChangeStartExceptionInfo private constructor(private val filePath: String,
                                                                     private val changeSetId: String) : LiquibaseStartExceptionInfo {

  companion object {
    private val pattern = Pattern.compile(
      "Migration failed for changeset (?<path>[^:\\r\\n]+)::(?<changesetId>[^:\\r\\n]+)::[^:\\r\\n]+:")

    fun instanceOf(text: String): LiquibaseChangeStartExceptionInfo? {
      val matcher = pattern.matcher(text)
      if (!matcher.find()) {
        return null
      }
      val path = matcher.group("path")
      val changesetId = matcher.group("changesetId")
      return LiquibaseChangeStartExceptionInfo(path, changesetId)
    }
  }

  override fun getExceptionText(): String = reason!!

  override fun getChangeSetId(): String = changeSetId

  private var reason: String? = null

  private var waitingForReason = false

  override fun needMoreLogs(): Boolean = reason == null

  /**
   * The reason may follow "Reason:" on the same line or, when nothing follows it, on the next
   * message. Only the text after its first colon is kept, and any "[Failed SQL:" suffix is cut
   * off.
   */
  override fun addLogMessage(message: String) {
    if (!message.contains("Reason:") && !waitingForReason) {
      return
    }
    var reason = if (waitingForReason) {
      message.trim()
    }
    else {
      message.substringAfter("Reason:").trim()
    }
    if (reason.isEmpty()) {
      waitingForReason = true
      return
    }
    if (reason.contains(":")) {
      reason = reason.substringAfter(":").trim()
    }
    if (reason.contains("[Failed SQL:")) {
      reason = reason.substringBefore("[Failed SQL:").trim()
    }
    this.reason = reason.splitMessageToLines()
  }

  override fun isForFile(file: PsiFile): Boolean {
    val path = file.virtualFile.path
    return path.endsWith(filePath)
  }
}
