/*
 * Extension contract: a pattern for where references apply, plus a factory for their provider.
 */
package com.intellij.liquibase.core.reference

import com.intellij.patterns.ElementPattern
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceProvider

interface LiquibaseReferenceProvider {

  fun getReferenceElementPattern(): ElementPattern<out PsiElement>

  fun createReferenceProvider(): PsiReferenceProvider
}
