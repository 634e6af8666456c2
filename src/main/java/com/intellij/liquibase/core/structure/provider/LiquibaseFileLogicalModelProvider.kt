/*
 * Marker type for providers that build Liquibase file models from a PSI file; include resolution
 * finds these providers by type.
 */
package com.intellij.liquibase.core.structure.provider

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.liquibase.core.structure.model.LiquibaseFileLogicalModel
import com.intellij.psi.PsiFile

interface LiquibaseFileLogicalModelProvider<out F : PsiFile, out M : LiquibaseFileLogicalModel> :
  LogicalStructureElementsProvider<F, M>
