// Stand-in for the IDE host.
package com.intellij.psi.search;

import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.function.Predicate;

/** A named set of files of a project. */
public class GlobalSearchScope {
    private final Project project;
    private final String displayName;
    private final Predicate<VirtualFile> filter;

    public GlobalSearchScope(Project project, String displayName, Predicate<VirtualFile> filter) {
        this.project = project;
        this.displayName = displayName;
        this.filter = filter;
    }

    public Project getProject() {
        return project;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean accept(VirtualFile file) {
        return filter.test(file);
    }

    public GlobalSearchScope intersectWith(GlobalSearchScope other) {
        return new GlobalSearchScope(project, displayName + " && " + other.displayName, f -> accept(f) && other.accept(f));
    }

    /** The files under the project's content root. */
    public static GlobalSearchScope projectScope(Project project) {
        return new GlobalSearchScope(project, "Project Files", f -> ModuleUtilCore.findModuleForFile(f, project) != null);
    }

    /** Project files and the class path's libraries. */
    public static GlobalSearchScope allScope(Project project) {
        // Accepts every file, even ones outside the project and its libraries, which the real
        // scope rejects.
        return new GlobalSearchScope(project, "All Places", f -> true);
    }

    public static GlobalSearchScope notScope(GlobalSearchScope scope) {
        return new GlobalSearchScope(scope.project, "NOT: " + scope.displayName, f -> !scope.accept(f));
    }
}
