/*
 * Turns console lines that name a Liquibase changelog and changeset, in the form path.xml::id::,
 * into links that open that changelog at that changeset. applyFilter first does a cheap substring
 * check, then a time-bounded regex match, and converts match positions to offsets in the whole
 * console text. createOpenFileHyperlink only captures the path and id. The file and offset are
 * looked up each time the link is navigated or asked for its descriptor.
 */
package com.intellij.liquibase.core.filter

import com.intellij.execution.filters.FileHyperlinkInfo
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.liquibase.core.SearchHelper
import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope
import java.io.File
import java.util.regex.Pattern

class LiquibaseChangeSetFilter(val project: Project) : Filter {
  private val myPart = "::"
  /**
   * Group 1 is a run of non-whitespace ending in .xml, .yaml or .yml, and group 2 is the shortest
   * text up to the next "::". For example, "db/changelog.xml::42::author" gives "db/changelog.xml"
   * and "42".
   */
  private val myPattern = Pattern.compile(
    "((?:[\\S]+?)\\.(?:xml|yaml|yml))::(.+?)::",
    Pattern.MULTILINE
  )

  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    if (!line.contains(myPart)) return null
    // The bombed sequence limits how long matching can take. Past the limit it throws
    // ProcessCanceledException, which is logged below and rethrown.
    val matcher = myPattern.matcher(StringUtil.newBombedCharSequence(line, 100))
    try {
      if (!matcher.find()) return null
    } catch (e: ProcessCanceledException) {
      Logger.getInstance(LiquibaseChangeSetFilter::class.java)
        .debug("Too long matching '" + line + "' by '" + myPattern + "' in " + javaClass.name)
      throw e
    }

    val filePath = matcher.group(1) ?: return null
    val changeSetId = matcher.group(2) ?: return null
    // entireLength is the end of this line in the whole output, so this is the line's start. With
    // entireLength 120, a line of length 40 and a match at 5..20, the highlight is 85..100,
    // covering path and id but not the trailing "::".
    val startLineIdx = entireLength - line.length
    val highlightStartOffset = startLineIdx + matcher.start(1)
    val highlightEndOffset = startLineIdx + matcher.end(2)
    // Path separators are normalized to '/' before the project search.
    val info = createOpenFileHyperlink(filePath.replace(File.separatorChar, '/'), changeSetId) ?: return null
    return Filter.Result(highlightStartOffset, highlightEndOffset, info)
  }

  private fun createOpenFileHyperlink(filePath: String, changeSetId: String): HyperlinkInfo? {
    return object : FileHyperlinkInfo {
      override fun navigate(project: Project) {
        getDescriptor()?.navigate(true)
      }

      /**
       * Returns null if the file is not found in project scope or no searcher accepts it as a
       * changelog. In that case navigate does nothing.
       */
      override fun getDescriptor(): OpenFileDescriptor? {
        val searchHelper = SearchHelper.getInstance(this@LiquibaseChangeSetFilter.project)
        val psiFile = searchHelper.findFile(
          filePath,
          PsiFile::class.java,
          GlobalSearchScope.projectScope(this@LiquibaseChangeSetFilter.project)
        ) ?: return null
        val searcher = LiquibaseSearcher.EP_NAME.findFirstSafe { it.isLiquibaseChangeLog(psiFile) } ?: return null
        return OpenFileDescriptor(
          this@LiquibaseChangeSetFilter.project,
          psiFile.virtualFile,
          searcher.getChangeSetOffset(psiFile, changeSetId)
        )
      }
    }
  }
}
