/*
 * Pattern condition that accepts an XML element only when its containing file passes
 * LiquibaseConstant.isLiquibaseChangeLog; the processing context is ignored.
 */
package com.intellij.liquibase.core.reference

import com.intellij.liquibase.core.LiquibaseConstant
import com.intellij.patterns.PatternCondition
import com.intellij.psi.xml.XmlElement
import com.intellij.util.ProcessingContext

class DbChangeLogCondition : PatternCondition<XmlElement>("DbChangeLogCondition") {
    override fun accepts(t: XmlElement, context: ProcessingContext?) = LiquibaseConstant.isLiquibaseChangeLog(t.containingFile)
}
