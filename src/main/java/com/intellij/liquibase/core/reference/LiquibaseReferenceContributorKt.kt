@file:JvmName("LiquibaseReferenceContributorKt")

package com.intellij.liquibase.core.reference

import com.intellij.openapi.extensions.ExtensionPointName

/**
 * Extension point holding the Liquibase reference descriptors read by the contributor.
 */
internal val LIQUIBASE_REF_EP = ExtensionPointName<LiquibaseReferenceProvider>("com.intellij.liquibase.referenceProvider")
