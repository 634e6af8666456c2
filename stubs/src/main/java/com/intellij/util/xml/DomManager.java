// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DomManager {
    public static DomManager getDomManager(@NotNull Project project) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Nullable
    public <T extends DomElement> DomFileElement<T> getFileElement(@NotNull XmlFile file, @NotNull Class<T> domClass) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Nullable
    public DomFileDescription<?> getDomFileDescription(@NotNull XmlFile file) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
