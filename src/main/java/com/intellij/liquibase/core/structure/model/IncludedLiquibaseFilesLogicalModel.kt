/*
 * Models a node that stands for a path and the file models it matched, with validity and
 * navigation tied to the defining element's smart pointer. Without an equals override, two
 * instances are equal only when identical.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.ide.presentation.Presentation
import com.intellij.psi.PsiElement
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.createSmartPointer

@Presentation(provider = IncludedLiquibaseFilesLogicalModelPresentationProvider::class)
class IncludedLiquibaseFilesLogicalModel(
  definingElement: PsiElement,
  val path: String,
  val fileModels: List<LiquibaseFileLogicalModel>
) : LiquibaseIncludeInfoLogicalModel {

  private val pointer: SmartPsiElementPointer<PsiElement> = definingElement.createSmartPointer()

  override fun isValid(): Boolean = pointer.element?.isValid ?: false

  override fun getNavigationElement(): PsiElement = pointer.element!!

}
