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
    private final XmlFile file;
    private final XmlTag tag;

    ConvertContext(XmlFile file, XmlTag tag) {
        this.file = file;
        this.tag = tag;
    }

    @NotNull
    public XmlFile getFile() {
        return file;
    }

    @Nullable
    public XmlTag getTag() {
        return tag;
    }

    @NotNull
    public Project getProject() {
        return file.getProject();
    }

    /** Where converters look for what a value names: the project and its libraries. */
    @Nullable
    public GlobalSearchScope getSearchScope() {
        return GlobalSearchScope.allScope(getProject());
    }
}
