// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// What a converter is told about the value it converts; the host supplies it.
public class ConvertContext {
    @NotNull
    public XmlFile getFile() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Nullable
    public XmlTag getTag() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @NotNull
    public Project getProject() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Nullable
    public GlobalSearchScope getSearchScope() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
