/*
 * Writes a new Liquibase changelog file into a directory from an IDE file template picked by
 * format. createDbChangeLogFile chooses the template name, gets the template and its filled
 * properties from getJ2EETemplateWithProps, then creates the file and returns its containing PSI
 * file. The properties give the template the Liquibase major.minor version, the change source text
 * and the quoting strategy name.
 */
package com.intellij.liquibase.core

import com.intellij.ide.fileTemplates.FileTemplate
import com.intellij.ide.fileTemplates.FileTemplateManager
import com.intellij.ide.fileTemplates.FileTemplateUtil
import com.intellij.json.psi.JsonFile
import com.intellij.liquibase.core.extension.LiquibaseFrameworkContextProvider
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.xml.XmlFile
import com.intellij.util.text.SemVer
import java.util.Properties

@Service(Service.Level.PROJECT)
class LiquibaseCreator(val project: Project) {

  /**
   * The constant's name is what goes into the QUOTING_STRATEGY template property.
   */
  enum class ObjectQuotingStrategy {
    LEGACY, QUOTE_ONLY_RESERVED_WORDS
  }

  /**
   * Creates a change-log file using the appropriate template
   */
  fun createDbChangeLogFile(targetDirectory: PsiDirectory,
                            fileName: String,
                            fileType: LiquibaseFileType = LiquibaseFileType.XML,
                            changeSource: String = "",
                            quotingStrategy: ObjectQuotingStrategy = ObjectQuotingStrategy.LEGACY): PsiFile? {

    // This when and the one below are exhaustive over LiquibaseFileType, so adding a format fails
    // to compile until both cover it.
    val templateName = when (fileType) {
      LiquibaseFileType.YAML -> "com.intellij.jpb.JpaLiquibaseChangeLog.yaml"
      LiquibaseFileType.JSON -> "com.intellij.jpb.JpaLiquibaseChangeLog.json"
      LiquibaseFileType.SQL -> "com.intellij.jpb.JpaLiquibaseChangeLog.sql"
      LiquibaseFileType.XML -> "com.intellij.jpb.JpaLiquibaseChangeLog.xml"
    }
    val (props, template) = getJ2EETemplateWithProps(project, changeSource, quotingStrategy, templateName)
    return try {
      // The XML and JSON branches cast the containing file; a mismatched type throws
      // ClassCastException, which the catch below turns into null.
      FileTemplateUtil.createFromTemplate(template, fileName, props, targetDirectory).let {
        when (fileType) {
          LiquibaseFileType.YAML -> it.containingFile
          LiquibaseFileType.JSON -> it.containingFile as JsonFile
          LiquibaseFileType.SQL -> it.containingFile
          LiquibaseFileType.XML -> it.containingFile as XmlFile
        }
      }
    }
    catch (e: Exception) {
      // Any failure in template filling, file creation or the cast gives null, not an exception.
      null
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): LiquibaseCreator {
      return project.getService(LiquibaseCreator::class.java)
    }
  }
}

// TODO Do we need this IJ specific stuff?
fun getJ2EETemplateWithProps(project: Project, 
                             changeSource: String,
                             quotingStrategy: LiquibaseCreator.ObjectQuotingStrategy,
                             templateName: String): Pair<Properties, FileTemplate> {
  val templateManager = FileTemplateManager.getInstance(project)
  val props = templateManager.defaultProperties

  // Only the first registered provider is asked; with none, or a null answer, the bundled latest
  // version is used.
  val provider = LiquibaseFrameworkContextProvider.EP_NAME.extensionList.firstOrNull()
  val liquibaseVersion = provider?.getLiquibaseVersion(project) ?: SemVer.parseFromText(LiquibaseConstant.LATEST_VERSION)!!
  // Only major and minor reach the template, e.g. 4.23.1 becomes "4.23".
  props.setProperty("LIQUIBASE_VERSION", "${liquibaseVersion.major}.${liquibaseVersion.minor}")
  props.setProperty("CHANGE_SOURCE", changeSource)
  props.setProperty("QUOTING_STRATEGY", quotingStrategy.name)

  val template = templateManager.getJ2eeTemplate(templateName)
  return Pair(props, template)
}
