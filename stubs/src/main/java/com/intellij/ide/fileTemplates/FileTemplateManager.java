// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

import com.intellij.openapi.project.Project;
import java.util.Properties;
import org.jetbrains.annotations.NotNull;

public class FileTemplateManager {
    public static FileTemplateManager getInstance(@NotNull Project project) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @NotNull
    public Properties getDefaultProperties() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @NotNull
    public FileTemplate getJ2eeTemplate(@NotNull String templateName) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
