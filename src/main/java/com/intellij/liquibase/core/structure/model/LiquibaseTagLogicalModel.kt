package com.intellij.liquibase.core.structure.model

import com.intellij.ide.presentation.Presentation
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.createSmartPointer
import com.intellij.psi.xml.XmlTag

/**
 * One changelog tag in the logical structure, such as a property or a change inside a changeSet.
 */
@Presentation(provider = LiquibaseTagLogicalModelPresentationProvider::class)
class LiquibaseTagLogicalModel(xmlTag: XmlTag) : PsiTarget {

  /**
   * The model holds only this pointer. Equality, hashing and every getter go through it, so no tag
   * is kept directly.
   */
  private val pointer: SmartPsiElementPointer<XmlTag> = xmlTag.createSmartPointer()

  /**
   * Throws if the tag was deleted; isValid returns false in that case.
   */
  val tag: XmlTag get() = pointer.element!!

  /**
   * False both when the pointer has lost its tag and when the tag it still holds is invalid.
   */
  override fun isValid(): Boolean = pointer.element?.isValid ?: false

  /**
   * Throws like tag once the tag is gone; check isValid first.
   */
  override fun getNavigationElement(): PsiElement = pointer.element!!

  /**
   * Direct sub-tags in document order; none once the tag is gone.
   */
  fun getSubTags(): List<LiquibaseTagLogicalModel> =
    pointer.element?.subTags?.map { LiquibaseTagLogicalModel(it) }.orEmpty()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Instances of a subclass never equal instances of this class.
    if (javaClass != other?.javaClass) return false

    other as LiquibaseTagLogicalModel

    // equals and hashCode both rest on the pointer alone, which keeps them consistent.
    return pointer == other.pointer
  }

  override fun hashCode(): Int {
    return pointer.hashCode()
  }
}
