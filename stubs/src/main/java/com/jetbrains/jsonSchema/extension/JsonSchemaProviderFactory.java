// Stand-in for the IDE host.
package com.jetbrains.jsonSchema.extension;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

public interface JsonSchemaProviderFactory {
    List<JsonSchemaFileProvider> getProviders(Project project);

    // Resolves a resource path against the given class's resources.
    static VirtualFile getResourceFile(Class<?> baseClass, String resourcePath) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
