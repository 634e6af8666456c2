// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlFile;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class DomService {
    public static DomService getInstance() {
        return ApplicationManager.getApplication().getService(DomService.class);
    }

    /** The DOM file elements of the XML files in scope whose root is of that class. */
    @NotNull
    public <T extends DomElement> List<DomFileElement<T>> getFileElements(@NotNull Class<T> clazz, @NotNull Project project, @NotNull GlobalSearchScope scope) {
        List<DomFileElement<T>> result = new ArrayList<>();
        // This stub scans every file with the xml extension and parses each one, whereas the IDE
        // finds candidates through its DOM index.
        for (VirtualFile file : FilenameIndex.getAllFilesByExt(project, "xml", scope)) {
            if (PsiManager.getInstance(project).findFile(file) instanceof XmlFile xmlFile) {
                DomFileElement<T> element = DomManager.getDomManager(project).getFileElement(xmlFile, clazz);
                if (element != null) result.add(element);
            }
        }
        return result;
    }
}
