/*
 * Describes a Liquibase XML property value, with an optional dbms, found at a text range in a
 * file. It serves both as a symbol and as a navigation target that opens that range.
 */
package com.intellij.liquibase.core.codeInsight.references

import com.intellij.icons.AllIcons
import com.intellij.model.Pointer
import com.intellij.model.Symbol
import com.intellij.openapi.util.TextRange
import com.intellij.platform.backend.navigation.NavigationRequest
import com.intellij.platform.backend.navigation.NavigationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiFile

class LiquibaseXmlPropertySymbol(val propertyValue: String, val dbms: String?, val file: PsiFile, val range: TextRange) : Symbol, NavigationTarget {

    override fun createPointer(): Pointer<out LiquibaseXmlPropertySymbol> {
        // copied to locals so the pointer does not keep this symbol alive
        val propertyValue = propertyValue
        val dbms = dbms
        // The pointer tracks the range through edits and rebuilds the symbol with the current file
        // and range when dereferenced.
        return Pointer.fileRangePointer(file, range) { f, r -> LiquibaseXmlPropertySymbol(propertyValue, dbms, f, r) }
    }

    override fun computePresentation(): TargetPresentation {
        // The dbms, possibly null, is shown as container text beside the file name.
        return TargetPresentation.builder(propertyValue)
                .containerText(dbms)
                .icon(AllIcons.Providers.Liquibase)
                .locationText(file.name)
                .presentation()
    }

    /**
     * Navigation opens the stored range in the stored file.
     */
    override fun navigationRequest(): NavigationRequest? = NavigationRequest.sourceNavigationRequest(file, range)

}
