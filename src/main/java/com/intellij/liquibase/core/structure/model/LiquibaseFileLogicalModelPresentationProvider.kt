/*
 * Names a file node after its file, with type text that is the file's directory path relative to
 * the classpath, minus the first non-empty changelog directory pattern returned by any framework
 * context provider.
 */
package com.intellij.liquibase.core.structure.model

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.PresentationProvider
import com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider
import com.intellij.liquibase.core.getClassPathRelativePath
import com.intellij.openapi.util.NlsSafe
import javax.swing.Icon

class LiquibaseFileLogicalModelPresentationProvider : PresentationProvider<LiquibaseFileLogicalModel>() {

  override fun getName(t: LiquibaseFileLogicalModel): String = t.file.name

  @NlsSafe
  override fun getTypeName(t: LiquibaseFileLogicalModel): String {
    // Empty when the file has no directory or the directory has no classpath-relative path.
    return t.file.let { file ->
        file.containingDirectory?.getClassPathRelativePath('/')?.let { relativePath ->
          val defaultPath = LiquibaseFrameworkContextProvider.EP_NAME.extensionList.firstNotNullOfOrNull { provider ->
            provider.changelogDirPatterns(file.project).firstOrNull { it.isNotEmpty() }
          }.orEmpty()
          // E.g. relative path db/changelog/v1 with default db/changelog becomes /v1, then v1;
          // with no default, removePrefix of an empty string changes nothing.
          return relativePath.removePrefix(defaultPath).removePrefix("/")
        }
    }.orEmpty()
  }

  override fun getIcon(t: LiquibaseFileLogicalModel): Icon = AllIcons.Providers.Liquibase
}
