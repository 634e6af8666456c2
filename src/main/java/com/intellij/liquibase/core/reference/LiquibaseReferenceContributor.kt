/*
 * Registers one platform reference provider per extension found under the Liquibase
 * referenceProvider extension point, pairing each extension's element pattern with the provider it
 * creates.
 */
package com.intellij.liquibase.core.reference

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceRegistrar

class LiquibaseReferenceContributor : PsiReferenceContributor() {
  override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
    // The extension list is read each time registration runs.
    for (ep in LIQUIBASE_REF_EP.extensionList) {
      registrar.registerReferenceProvider(ep.getReferenceElementPattern(), ep.createReferenceProvider())
    }
  }
}

internal val LIQUIBASE_REF_EP = ExtensionPointName<LiquibaseReferenceProvider>("com.intellij.liquibase.referenceProvider")
