/*
 * Turns an includeAll path attribute into the changelog roots that lie beneath that directory.
 * fromString first normalises the path through resolvePath, which applies relativeToChangelogFile.
 * It then narrows the search scope and asks the LiquibaseXmlSearcher for every changelog element.
 * It keeps only files whose source-root-relative path is under the requested one. getSourceRoot
 * supplies that root for both local and non-local files, and reverse conversion is unsupported.
 */
package com.intellij.liquibase.core.dom.converter

import com.intellij.liquibase.core.extension.LiquibaseSearcher
import com.intellij.liquibase.core.getSourceRoot
import com.intellij.liquibase.core.provider.LiquibaseXmlSearcher
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiManager
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.GlobalSearchScopes
import com.intellij.psi.xml.XmlFile
import com.intellij.liquibase.core.dom.DatabaseChangeLog
import com.intellij.util.xml.ConvertContext
import com.intellij.util.xml.Converter
import java.nio.file.Paths

class IncludeAllChangeLogConverter : Converter<List<DatabaseChangeLog>>() {
    override fun fromString(inputPath: String?, context: ConvertContext): List<DatabaseChangeLog> {
        // A null or blank path gives an empty list, never null.
        if (inputPath.isNullOrBlank()) {
            return emptyList()
        }
        // The leading slash is dropped so the path compares like the found paths, which also lose
        // theirs before matching.
        val path = resolvePath(inputPath, context).removePrefix("/")
        val searchScope = context.getSearchScope()?:return emptyList()
        val project = context.project
        val isModuleFile = ModuleUtilCore.findModuleForFile(context.file) != null
        // For a file outside any module, the project's production sources are removed from the
        // search scope.
        val additionalSearchScope = if(isModuleFile) searchScope else searchScope.intersectWith(GlobalSearchScope.notScope(GlobalSearchScopes.projectProductionScope(project)))
        // Only the XML searcher is handled. Any other searcher kind yields an empty list.
        val xmlSearcher = LiquibaseSearcher.getInstance(context.file) as? LiquibaseXmlSearcher ?: return emptyList()
        return xmlSearcher.findAllDbChangeLogElements(additionalSearchScope)
            .filter {
                val xmlFile = it.file
                // Files with no resolvable source root, or with no relative path under it, are
                // dropped.
                val sourceRoot = getSourceRoot(xmlFile, project) ?: return@filter false
                @Suppress("LiftReturnOrAssignment")
                val foundPath = VfsUtilCore.findRelativePath(sourceRoot.virtualFile, xmlFile.virtualFile, '/')
                    ?: return@filter false
                // The check matches the directory itself or anything deeper. For example, path
                // db/changes keeps db/changes/a.xml and db/changes/sub/b.xml.
                VfsUtil.isEqualOrAncestor(path, foundPath.removePrefix("/"))
            }
            .map { it.rootElement }
    }

    /**
     * return path relative to source root if relativeToChangelogFile is true, otherwise return path
     */
    private fun resolvePath(initialPath: String, context: ConvertContext): String {
        // Without a tag, the path is used as written.
        val targetTag = context.tag ?: return initialPath
        val relativeToChangelogFile =
            targetTag.getAttributeValue("relativeToChangelogFile")?.toBoolean()
                ?: false
        if(!relativeToChangelogFile){
            return initialPath
        }

        val project = context.project
        val currentXmlFile = context.file
        // A missing source root, parent directory or relative path makes the method fall back to
        // the raw path.
        val sourceRoot = getSourceRoot(currentXmlFile, project) ?: return initialPath
        val parentDir  = currentXmlFile.parent ?: return initialPath
        val relativePathBetweenCurrentFileAndSourceRoot = VfsUtilCore.findRelativePath(sourceRoot.virtualFile, parentDir.virtualFile ?: return initialPath, '/')?.removePrefix("/") ?: return initialPath

        // Joins with exactly one slash and drops dot segments, e.g. root-relative dir db/main with
        // path /inc gives db/main/inc, and with ../inc gives db/inc.
        return Paths.get(relativePathBetweenCurrentFileAndSourceRoot + (if(relativePathBetweenCurrentFileAndSourceRoot.endsWith("/")) "" else "/") + initialPath.removePrefix("/")).normalize().joinToString("/")
    }

    private fun getSourceRoot(currentXmlFile: XmlFile, project: Project): PsiDirectory? {
        if(currentXmlFile.virtualFile.isInLocalFileSystem) {
            return currentXmlFile.getSourceRoot()
        }
        // For a file that is not on the local file system, the topmost root of its virtual file
        // system serves as the source root.
        return PsiManager.getInstance(project).findDirectory(VfsUtil.getRootFile(currentXmlFile.virtualFile))
    }

    /**
     * The converter only reads attributes, so writing a value back throws.
     */
    override fun toString(values: List<DatabaseChangeLog>?, context: ConvertContext): String {
        throw UnsupportedOperationException("Not implemented")
    }
}
