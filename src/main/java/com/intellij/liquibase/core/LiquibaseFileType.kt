/*
 * Maps Liquibase changelog formats to file extensions and finds the format of a file or file name
 * by its extension.
 */
package com.intellij.liquibase.core

import com.intellij.psi.PsiFile
import com.intellij.util.PathUtil

enum class LiquibaseFileType(vararg val fileExtensions: String) {
  XML("xml"),
  YAML("yaml", "yml"),
  SQL("sql"),
  JSON("json");

  companion object {
    fun fromFile(psiFile: PsiFile): LiquibaseFileType? {
      val fileExtension = PathUtil.getFileExtension(psiFile.name)
      // YAML matches both yaml and yml; an unlisted or absent extension gives null.
      return entries.find { it.fileExtensions.contains(fileExtension) }
    }

    fun fromFileName(fileName: String): LiquibaseFileType? {
      val fileExtension = PathUtil.getFileExtension(fileName)
      return entries.find { it.fileExtensions.contains(fileExtension) }
    }
  }
}
