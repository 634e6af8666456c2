/*
 * Supplies the IDE's JSON schema support with one embedded schema, bundled as a resource, and
 * applies it to YAML changelog files under the changelog directory. The factory builds a new
 * provider for each project so that the directory check can consult that project.
 */
package com.intellij.liquibase.core.codeInsight

import com.intellij.liquibase.core.isUnderDbChangelogDir
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.jsonSchema.extension.JsonSchemaFileProvider
import com.jetbrains.jsonSchema.extension.JsonSchemaProviderFactory
import com.jetbrains.jsonSchema.extension.SchemaType

private const val LIQUIBASE_SCHEMA_FILE = "liquibase-schema.json"

class LiquibaseJsonSchemaProviderFactory : JsonSchemaProviderFactory {
  override fun getProviders(project: Project): List<JsonSchemaFileProvider> {
    return listOf(LiquibaseJsonSchemaProvider(project))
  }

  private class LiquibaseJsonSchemaProvider(val project: Project) : JsonSchemaFileProvider {

    /**
     * Both suffix checks are case-sensitive, so a file named changelog.YAML gets no schema.
     */
    override fun isAvailable(file: VirtualFile): Boolean = (file.name.endsWith(".yaml") || file.name.endsWith(".yml"))
        && isUnderDbChangelogDir(file, project)

    override fun getName(): String = LiquibaseResourceBundle.message("liquibase.changelog")

    override fun getSchemaFile(): VirtualFile? = JsonSchemaProviderFactory.getResourceFile(
      LiquibaseJsonSchemaProvider::class.java,
      LIQUIBASE_SCHEMA_FILE
    )

    override fun getSchemaType() = SchemaType.embeddedSchema
  }
}
