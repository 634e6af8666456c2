/*
 * Marks changelog files in the project view that have a recorded start exception, giving the node
 * the error icon, error text attributes and the exception text as its tooltip. The decorator
 * leaves unchanged nodes that are not file nodes, changelogs without an exception, and every node
 * while the IDE is in dumb mode.
 */
package com.intellij.liquibase.core.provider

import com.intellij.ide.projectView.PresentationData
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.ProjectViewNodeDecorator
import com.intellij.ide.projectView.impl.nodes.PsiFileNode
import com.intellij.liquibase.core.LiquibaseConstant.isLiquibaseChangeLog
import com.intellij.liquibase.core.ERROR_ICON
import com.intellij.liquibase.core.exception.LiquibaseStartExceptionsHolder
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiFile

class LiquibaseNodeDecorator : ProjectViewNodeDecorator {
  override fun decorate(node: ProjectViewNode<*>, data: PresentationData) {
    // Nothing is decorated during indexing, so nodes are drawn as usual until dumb mode ends.
    if (DumbService.getInstance(node.project).isDumb) {
      return
    }
    if (node !is PsiFileNode) {
      return
    }
    decorateFile(node, data)
  }

  private fun decorateFile(node: PsiFileNode, data: PresentationData) {
    // A node whose value is not a PsiFile is skipped.
    val psiFile = node.value as? PsiFile ?: return
    if (!psiFile.isLiquibaseChangeLog) {
      return
    }
    // A changelog with no recorded exception keeps its normal presentation.
    val info = LiquibaseStartExceptionsHolder.getInstance(psiFile.project).getExceptionForFile(psiFile) ?: return
    data.setIcon(ERROR_ICON)
    data.setAttributesKey(CodeInsightColors.ERRORS_ATTRIBUTES)
    val text = info.getExceptionText()
    // Multi-line text is escaped and wrapped as HTML so the tooltip keeps its breaks: "a\nb"
    // becomes "<html>a<br/>b</html>".
    data.tooltip = if (text.contains("\n")) {
      "<html>" + StringUtil.escapeXmlEntities(text).replace("\n", "<br/>") + "</html>"
    } else {
      // Single-line text is used unescaped as a plain tooltip.
      text
    }
  }
}
