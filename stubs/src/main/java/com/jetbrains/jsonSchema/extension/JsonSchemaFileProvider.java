// Stand-in for the IDE host.
package com.jetbrains.jsonSchema.extension;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * Declares only four of the IDE interface's methods.
 */
public interface JsonSchemaFileProvider {
    boolean isAvailable(VirtualFile file);

    String getName();

    VirtualFile getSchemaFile();

    SchemaType getSchemaType();
}
