/*
 * Folds Liquibase property placeholders inside XML attribute values, so that the editor shows the
 * resolved property value in their place. buildFoldRegions walks the PSI tree and asks the symbol
 * reference service for the references in each attribute value. It turns every Liquibase property
 * reference into a descriptor that covers only the reference text. getPlaceholderText later
 * resolves the references of the folded node again to choose the label. Each descriptor lists the
 * files that define its properties as dependencies, and subclasses decide which roots are handled.
 */
package com.intellij.liquibase.core.codeInsight

import com.intellij.application.options.CodeStyle
import com.intellij.lang.ASTNode
import com.intellij.lang.folding.FoldingBuilderEx
import com.intellij.lang.folding.FoldingDescriptor
import com.intellij.liquibase.core.codeInsight.references.LiquibaseXmlPropertyPsiSymbolReference
import com.intellij.liquibase.core.codeInsight.references.LiquibaseXmlPropertySymbol
import com.intellij.liquibase.core.formatPropertyValue
import com.intellij.model.psi.PsiSymbolReference
import com.intellij.model.psi.PsiSymbolReferenceService
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiRecursiveElementVisitor
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.xml.XmlAttributeValue
import com.intellij.util.SmartList

abstract class AbstractLiquibasePlaceholderFoldingBuilder : FoldingBuilderEx() {

  /**
   * Checked before any traversal, and returning false yields no folds for this root.
   */
  abstract fun isAccepted(root: PsiElement): Boolean

  override fun isCollapsedByDefault(node: ASTNode): Boolean = true

  override fun buildFoldRegions(root: PsiElement, document: Document, quick: Boolean): Array<FoldingDescriptor> {
    // Quick passes get no folds at all, so regions appear only on full passes.
    if (quick) return FoldingDescriptor.EMPTY_ARRAY
    if (!isAccepted(root)) return FoldingDescriptor.EMPTY_ARRAY
    val descriptors: MutableList<FoldingDescriptor> = SmartList()
    val psiSymbolReferenceService = PsiSymbolReferenceService.getService()
    root.accept(object : PsiRecursiveElementVisitor() {
      override fun visitElement(element: PsiElement) {
        when (element) {
          is XmlAttributeValue -> {
            // Children of an attribute value are not visited, because super.visitElement is called
            // only in the else branch.
            descriptors.addAll(psiSymbolReferenceService.getReferences(element)
                                 .filterIsInstance<LiquibaseXmlPropertyPsiSymbolReference>()
                                 .mapNotNull { createFoldingDescriptor(element, it) })
          }
          else -> super.visitElement(element)
        }
      }
    })
    return descriptors.toTypedArray<FoldingDescriptor>()
  }

  override fun getPlaceholderText(node: ASTNode): String {
    val references: Collection<PsiSymbolReference> = PsiSymbolReferenceService.getService().getReferences(node.psi)
    val resolvedSymbols = references.flatMap { it.resolveReference() }.filterIsInstance<LiquibaseXmlPropertySymbol>()
    // Zero resolved symbols show "<empty>" and more than one show "<multiple values>", because
    // then there is no single value to display.
    return when (resolvedSymbols.size) {
      0 -> "<empty>"
      1 -> {
        val placeHolderTarget = resolvedSymbols.first()
        val propertyValue = placeHolderTarget.propertyValue
        val dbms = placeHolderTarget.dbms
        val psiFile = placeHolderTarget.file
        // The formatted value is cut to half the right margin, so a margin of 120 allows 60
        // characters, with the ellipsis at the end because the suffix length is 0.
        return StringUtil.shortenTextWithEllipsis(formatPropertyValue(propertyValue, dbms), getPlaceholderTextMaxLength(psiFile), 0)
      }
      else -> "<multiple values>"
    }
  }

  protected fun createFoldingDescriptor(element: PsiElement, reference: PsiSymbolReference): FoldingDescriptor? {
    val rangeForFolding = getRangeForFolding(element, reference)
    // Empty or negative ranges are dropped and yield no descriptor.
    if (rangeForFolding.length <= 0) return null
    return object : FoldingDescriptor(element, rangeForFolding) {
      /**
       * The reference is resolved again here, so the fold depends on the files that define its
       * property and is rebuilt when they change.
       */
      override fun getDependencies(): Set<Any> =
        reference.resolveReference().filterIsInstance<LiquibaseXmlPropertySymbol>().map { it.file }.toSet()
    }
  }

  private fun getRangeForFolding(element: PsiElement, reference: PsiSymbolReference): TextRange {
    val range = reference.getRangeInElement()
    val textRange = element.textRange
    // The reference range is relative to the attribute value, and shifting it makes it absolute in
    // the document, so 2..7 in a value starting at 100 becomes 102..107.
    return range.shiftRight(textRange.startOffset)
  }

  private fun getPlaceholderTextMaxLength(psiFile: PsiFile): Int {
    val settings: CodeStyleSettings = CodeStyle.getSettings(psiFile)
    // Half the right margin configured for this file's language sets the label length.
    return settings.getRightMargin(psiFile.language) / 2
  }
}
