// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class DomService {
    public static DomService getInstance() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @NotNull
    public <T extends DomElement> List<DomFileElement<T>> getFileElements(@NotNull Class<T> clazz, @NotNull Project project, @NotNull GlobalSearchScope scope) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
