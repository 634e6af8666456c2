// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Binds XML files to the DOM by the file descriptions registered as dom.fileMetaData. */
public class DomManager {
    public static DomManager getDomManager(@NotNull Project project) {
        return project.getService(DomManager.class);
    }

    @Nullable
    public <T extends DomElement> DomFileElement<T> getFileElement(@NotNull XmlFile file, @NotNull Class<T> domClass) {
        DomFileDescription<?> description = getDomFileDescription(file);
        if (description == null || !domClass.isAssignableFrom(description.getRootElementClass())) return null;
        // Each call here builds a new file element, whereas the IDE's DomManager keeps one cached
        // element per file.
        return new FileElement<>(file, DomHandler.element(domClass, file, List.of()));
    }

    /** The registered description whose root tag name the file's root tag has and which takes the file. */
    @Nullable
    public DomFileDescription<?> getDomFileDescription(@NotNull XmlFile file) {
        XmlTag root = file.getRootTag();
        if (root == null) return null;
        for (Object o : ApplicationManager.getApplication().getExtensions("com.intellij.dom.fileMetaData")) {
            DomFileDescription<?> description = (DomFileDescription<?>) o;
            if (root.getLocalName().equals(description.getRootTagName())
                && description.isMyFile(file, ModuleUtilCore.findModuleForFile(file))) {
                return description;
            }
        }
        return null;
    }

    private record FileElement<T extends DomElement>(XmlFile getFile, T getRootElement) implements DomFileElement<T> {
        @Override
        public XmlTag getXmlTag() {
            return getFile.getRootTag();
        }

        @Override
        public XmlElement getXmlElement() {
            return getFile;
        }
    }
}
