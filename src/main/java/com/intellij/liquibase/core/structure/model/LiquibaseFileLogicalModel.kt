/*
 * Base model for a changelog file: a smart pointer holds the file, subclasses supply properties,
 * includes and changes, and equality rests on the file pointer plus the exact class. IncludeInfo
 * groups one include's element, written path, resolved files and include-all flag.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.ide.presentation.Presentation
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiTarget
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.createSmartPointer

@Presentation(provider = LiquibaseFileLogicalModelPresentationProvider::class)
abstract class LiquibaseFileLogicalModel(psiFile: PsiFile) : PsiTarget {

  private val pointer: SmartPsiElementPointer<PsiFile> = psiFile.createSmartPointer()

  /**
   * Throws once the file is deleted; check isValid first.
   */
  val file: PsiFile get() = pointer.element!!

  override fun isValid(): Boolean = pointer.element?.isValid ?: false

  override fun getNavigationElement(): PsiElement = pointer.element!!

  abstract fun getProperties(): List<LiquibaseTagLogicalModel>

  abstract fun getIncludes(): List<IncludeInfo>

  abstract fun getChanges(): List<LiquibaseTagLogicalModel>

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class comparison keeps a subclass instance from equalling a plain file model of the
    // same file.
    if (javaClass != other?.javaClass) return false

    other as LiquibaseFileLogicalModel

    return pointer == other.pointer

  }

  override fun hashCode(): Int {
    return pointer.hashCode()
  }

  data class IncludeInfo(
    val psiElement: PsiElement,
    val path: String?,
    val includedFiles: List<PsiFile>,
    val isIncludeAll: Boolean
  )
}
