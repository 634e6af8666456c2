/*
 * Extension point for plugins that list changeset author names for a PSI element, optionally
 * naming the source; the name defaults to null.
 */
package com.intellij.liquibase.core.extension

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiElement

interface LiquibaseAuthorProvider {
  fun getProviderName(psiElement: PsiElement): String? = null
  fun getAuthors(psiElement: PsiElement): List<String>

  companion object {
    val EP_NAME: ExtensionPointName<LiquibaseAuthorProvider> = ExtensionPointName.create(
      "com.intellij.liquibase.changesetAuthorProvider"
    )
  }
}
