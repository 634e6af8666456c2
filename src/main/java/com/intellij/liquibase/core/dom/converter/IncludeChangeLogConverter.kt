/*
 * Resolves an include tag's file attribute to the DatabaseChangeLog root of one XML file. The path
 * may first be rebased onto the including file's class-path-relative location. SearchHelper then
 * looks it up in a scope that, for files outside any module, leaves out project production
 * sources. DomManager maps the found file to its root element, and null comes back whenever a step
 * finds nothing.
 */
package com.intellij.liquibase.core.dom.converter

import com.intellij.liquibase.core.SearchHelper
import com.intellij.liquibase.core.dom.DatabaseChangeLog
import com.intellij.liquibase.core.getClassPathRelativePath
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.GlobalSearchScopes
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.ConvertContext
import com.intellij.util.xml.Converter
import com.intellij.util.xml.DomManager
import java.nio.file.Path
import java.nio.file.Paths

class IncludeChangeLogConverter : Converter<DatabaseChangeLog>() {

    override fun fromString(s: String?, context: ConvertContext): DatabaseChangeLog? {
        if (s == null) {
            return null
        }
        val searchScope = context.getSearchScope()?:return null
        val isModuleFile = ModuleUtilCore.findModuleForFile(context.file) != null
        val additionalSearchScope = if(isModuleFile) searchScope else searchScope.intersectWith(GlobalSearchScope.notScope(GlobalSearchScopes.projectProductionScope(context.getProject())))

        val psiElement = context.file
        val project = context.project
        val searchHelper = SearchHelper.getInstance(project)

        var path: Path = Paths.get(s)
        val tag = context.tag
        // Only the exact lowercase string "true" turns on relative resolution here.
        if (tag?.getAttributeValue("relativeToChangelogFile") == "true") {
            // resolve against the including file's class path location
            val ownPath = psiElement.getClassPathRelativePath()
            // If the including file has no class-path-relative path, s is searched as given.
            if (ownPath != null) {
                val ownPathPath = Paths.get(ownPath)
                // For example, own path db/master.xml with s ../common/a.xml gives
                // db/../common/a.xml, which normalises to common/a.xml.
                path = ownPathPath.resolveSibling(path).normalize()
            }
        }
        val file = searchHelper.findFile(path, XmlFile::class.java, additionalSearchScope) ?: return null

        val domManager = DomManager.getDomManager(project)
        return domManager.getFileElement(file, DatabaseChangeLog::class.java)?.rootElement
    }

    override fun toString(databaseChangeLog: DatabaseChangeLog?, context: ConvertContext): String? {
        throw UnsupportedOperationException("Not implemented")
    }
}
