// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Binds a DOM root interface to XML files whose root tag has the given name.
public class DomFileDescription<T> {
    private final Class<T> rootElementClass;
    private final String rootTagName;
    private final String[] namespaces;

    public DomFileDescription(@NotNull Class<T> rootElementClass, @NotNull String rootTagName, String... namespaces) {
        this.rootElementClass = rootElementClass;
        this.rootTagName = rootTagName;
        this.namespaces = namespaces;
    }

    public Class<T> getRootElementClass() {
        return rootElementClass;
    }

    public String getRootTagName() {
        return rootTagName;
    }

    public String[] getNamespaces() {
        return namespaces;
    }

    public boolean isMyFile(@NotNull XmlFile file, @Nullable Module module) {
        XmlTag rootTag = file.getRootTag();
        // Compares only the root tag name; the namespaces and module are not used, while the real
        // description checks namespaces.
        return rootTag != null && rootTagName.equals(rootTag.getName());
    }
}
