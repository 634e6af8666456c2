// Stand-in for the IDE host.
package com.jetbrains.jsonSchema.extension;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

public interface JsonSchemaProviderFactory {
    List<JsonSchemaFileProvider> getProviders(Project project);

    /** The class-path resource at resourcePath relative to baseClass: a file, or a jar entry; null if none. */
    static VirtualFile getResourceFile(Class<?> baseClass, String resourcePath) {
        return VirtualFile.of(baseClass.getResource(resourcePath));
    }
}
