/*
 * Base for attribute-value references whose range covers only the value text; isSoft returns true,
 * so a null resolve is not an error.
 */
package com.intellij.liquibase.core.reference.provider

import com.intellij.openapi.project.Project
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceBase

abstract class LiquibaseReference(psiElement: PsiElement)
  : PsiReferenceBase<PsiElement>(psiElement, ElementManipulators.getValueTextRange(psiElement)) {

  /**
   * Kept so subclasses can query project-wide data when building variants.
   */
  val project: Project = psiElement.project

  override fun isSoft(): Boolean {
    return true
  }

}
