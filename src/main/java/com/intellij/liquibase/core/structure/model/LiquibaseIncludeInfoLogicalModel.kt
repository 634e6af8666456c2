/*
 * Common type for the single-file and multi-file include nodes.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.psi.PsiTarget

interface LiquibaseIncludeInfoLogicalModel : PsiTarget
