/*
 * Supplies IntelliJ with a file template group that lists four changelog templates, for XML, SQL,
 * YAML and JSON. The group is named from the "liquibase" bundle message and shown with the folder
 * icon.
 */
package com.intellij.liquibase.core;

import com.intellij.icons.AllIcons;
import com.intellij.ide.fileTemplates.FileTemplateDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;
import com.intellij.liquibase.core.msg.LiquibaseResourceBundle;
import com.intellij.openapi.fileTypes.FileTypeManager;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class LiquibaseTemplateGroup implements FileTemplateGroupDescriptorFactory {
  /**
   * These template names also serve as file names: the text after the last dot is the extension
   * the IDE uses to choose each entry's file type and icon.
   */
  @NonNls public static final String LIQUIBASE_CHANGE_LOG_XML = "com.intellij.jpb.JpaLiquibaseChangeLog.xml";
  @NonNls public static final String LIQUIBASE_CHANGE_LOG_SQL = "com.intellij.jpb.JpaLiquibaseChangeLog.sql";
  @NonNls public static final String LIQUIBASE_CHANGE_LOG_YAML = "com.intellij.jpb.JpaLiquibaseChangeLog.yaml";
  @NonNls public static final String LIQUIBASE_CHANGE_LOG_JSON = "com.intellij.jpb.JpaLiquibaseChangeLog.json";

  @Override
  public FileTemplateGroupDescriptor getFileTemplatesDescriptor() {
    // A new group and new descriptors are built on every call, always in the order XML, SQL, YAML,
    // JSON.
    return new FileTemplateGroupDescriptor(
            LiquibaseResourceBundle.message("liquibase"),
            AllIcons.Nodes.Folder,
            new FileTemplateDescriptor[]{
                    createDescriptor(LIQUIBASE_CHANGE_LOG_XML),
                    createDescriptor(LIQUIBASE_CHANGE_LOG_SQL),
                    createDescriptor(LIQUIBASE_CHANGE_LOG_YAML),
                    createDescriptor(LIQUIBASE_CHANGE_LOG_JSON)
            }
    );
  }

  @Contract("_ -> new")
  private static FileTemplateDescriptor createDescriptor(@NonNls @NotNull String fileName){
    return new FileTemplateDescriptor(fileName, FileTypeManager.getInstance().getFileTypeByFileName(fileName).getIcon());
  }
}
