/*
 * Resolves a Liquibase property name in XML to the `property` tags that declare it, and offers
 * those declarations as completion variants. Both paths use getDeclaredProperties, which lazily
 * walks changelog files from the element's directory up to its content root, follows their
 * `include` tags, and yields the `property` children of each root tag. One `processed` set is
 * shared across the whole walk, so each file is visited once even with include cycles.
 */
package com.intellij.liquibase.core.codeInsight.references

import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.icons.AllIcons
import com.intellij.model.Symbol
import com.intellij.model.psi.PsiSymbolReference
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlDocument
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag
import com.intellij.util.text.nullize

class LiquibaseXmlPropertyPsiSymbolReference(
  private val property: String,
  private val psiElement: PsiElement,
  private val textRange: TextRange,
) : PsiSymbolReference {

  override fun resolveReference(): Collection<Symbol> {
    // With no containing file there is no directory to start the search from, so nothing resolves.
    val parentContainingFile = PsiTreeUtil.getParentOfType(psiElement, PsiFile::class.java) ?: return emptyList()
    // Every tag with a matching name becomes a symbol, so a name declared per dbms or in several
    // changelogs yields several symbols; a missing or blank value shows as "<empty>".
    return getDeclaredProperties(parentContainingFile)
      .filter { it.getAttributeValue("name") == property }
      .map {
        LiquibaseXmlPropertySymbol(
          it.getAttributeValue("value").nullize() ?: "<empty>",
          it.getAttributeValue("dbms"),
          it.containingFile,
          it.textRange,
        )
      }.toList()
  }

  fun getVariantsIterator(context: PsiFile): Iterator<LookupElement> =
    getDeclaredProperties(context)
      .mapNotNull { propertyTag ->
        val name = propertyTag.getAttributeValue("name")?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        // Unlike resolution, completion drops properties whose name or value is blank.
        val value = propertyTag.getAttributeValue("value")?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        PrioritizedLookupElement.withPriority(
          LookupElementBuilder.create(name)
            .withIcon(AllIcons.Providers.Liquibase)
            .withTailText(" '$value'")
            .withTypeText(propertyTag.containingFile.name),
          1000.0
        )
      }.iterator()

  private fun getDeclaredProperties(parentContainingFile: PsiFile): Sequence<XmlTag> {
    return collectChangelogFiles(parentContainingFile)
      .flatMap { getPropertyTags(it.document) }
  }

  /**
   * Files outside any content root get no properties; the walk runs only as far as the caller
   * consumes the sequence.
   */
  private fun collectChangelogFiles(context: PsiFile): Sequence<XmlFile> {
    val contentRoot = ProjectFileIndex.getInstance(context.project)
      .getContentRootForFile(context.virtualFile) ?: return emptySequence()
    return sequence {
      collectChangelogFiles(context.containingDirectory, contentRoot, mutableSetOf())
    }
  }

  // Walks from the given directory up to the content root, yielding changelogs and the files they include.
  private suspend fun SequenceScope<XmlFile>.collectChangelogFiles(
    psiDirectory: PsiDirectory?,
    contentRoot: VirtualFile,
    processed: MutableSet<PsiFile>,
  ) {
    // Recursion ends when the parent is null or leaves the content root; the non-strict check
    // still includes the root itself.
    if (psiDirectory == null || !psiDirectory.isUnderContentRoot(contentRoot)) return
    for (file in psiDirectory.files) {
      // The file is marked processed before the changelog test, and each changelog is followed at
      // once by its includes, depth-first.
      if (processed.add(file) && file is XmlFile && file.rootTag?.name == "databaseChangeLog") {
        yield(file)
        yieldAll(getIncludedFilesSequence(file, processed))
      }
    }
    // For a file in root/db/changes this scans changes, then db, then root, then stops.
    collectChangelogFiles(psiDirectory.parentDirectory, contentRoot, processed)
  }

  private fun getIncludedFilesSequence(
    xmlFile: XmlFile,
    processed: MutableSet<PsiFile>,
  ): Sequence<XmlFile> = sequence {
    collectIncludedFiles(xmlFile, processed)
  }

  private suspend fun SequenceScope<XmlFile>.collectIncludedFiles(
    xmlFile: XmlFile,
    processed: MutableSet<PsiFile>,
  ) {
    for (include in xmlFile.document?.rootTag?.findSubTags("include") ?: emptyArray()) {
      // The last FileReference resolves the full path; unresolvable or non-XML includes are
      // skipped.
      val includedFile = include.getAttribute("file")
        ?.valueElement
        ?.references
        ?.filterIsInstance<FileReference>()
        ?.lastOrNull()
        ?.resolve() as? XmlFile ?: continue
      // Included files are not checked for a databaseChangeLog root, and the shared set stops
      // A→B→A loops.
      if (processed.add(includedFile)) {
        yield(includedFile)
        yieldAll(getIncludedFilesSequence(includedFile, processed))
      }
    }
  }

  /**
   * Only direct children of the root tag are found.
   */
  private fun getPropertyTags(xmlDocument: XmlDocument?): Sequence<XmlTag> =
    xmlDocument?.rootTag?.findSubTags("property")?.asSequence() ?: emptySequence()

  private fun PsiDirectory.isUnderContentRoot(contentRoot: VirtualFile): Boolean =
    VfsUtil.isAncestor(contentRoot, virtualFile, false)

  override fun getElement(): PsiElement = psiElement

  override fun getRangeInElement(): TextRange = textRange
}
