/*
 * Wraps an existing file model as a node reached through an include. Properties, includes and
 * changes are delegated to the wrapped model, while validity, navigation and equality follow the
 * including element's smart pointer rather than the file's. Two includes of the same file are
 * therefore distinct nodes, and a deleted include invalidates its node even if the file remains.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.ide.presentation.Presentation
import com.intellij.psi.PsiElement
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.createSmartPointer

@Presentation(provider = IncludedLiquibaseFileLogicalModelPresentationProvider::class)
class IncludedLiquibaseFileLogicalModel(
  definingElement: PsiElement,
  val fileModel: LiquibaseFileLogicalModel
)
  : LiquibaseFileLogicalModel(fileModel.file), LiquibaseIncludeInfoLogicalModel {

  private val pointer: SmartPsiElementPointer<PsiElement> = definingElement.createSmartPointer()

  override fun isValid(): Boolean = pointer.element?.isValid ?: false

  /**
   * Throws NullPointerException once the including element is gone, the case isValid reports as
   * false.
   */
  override fun getNavigationElement(): PsiElement = pointer.element!!

  override fun getProperties(): List<LiquibaseTagLogicalModel> = fileModel.getProperties()

  override fun getIncludes(): List<IncludeInfo> = fileModel.getIncludes()

  override fun getChanges(): List<LiquibaseTagLogicalModel> = fileModel.getChanges()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IncludedLiquibaseFileLogicalModel

    return pointer == other.pointer

  }

  override fun hashCode(): Int {
    return pointer.hashCode()
  }
}
