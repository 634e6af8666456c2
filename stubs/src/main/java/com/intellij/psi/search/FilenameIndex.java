// Stand-in for the IDE host.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;
import com.intellij.util.indexing.IdFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/** Finds files by name by walking the project's content root. */
public final class FilenameIndex {
    public static Collection<VirtualFile> getVirtualFilesByName(String name, GlobalSearchScope scope) {
        return find(scope, f -> f.getName().equals(name));
    }

    public static Collection<VirtualFile> getAllFilesByExt(Project project, String ext, GlobalSearchScope scope) {
        return find(scope, f -> !f.isDirectory() && ext.equals(f.getExtension()));
    }

    /**
     * Ignores the IdFilter; lookups walk the base directory, not an index, so library files are
     * never found.
     */
    public static boolean processFilesByNames(Set<String> names, boolean caseSensitively, GlobalSearchScope scope,
                                              IdFilter filter, Processor<? super VirtualFile> processor) {
        for (VirtualFile file : find(scope, f -> caseSensitively ? names.contains(f.getName())
            : names.stream().anyMatch(n -> n.equalsIgnoreCase(f.getName())))) {
            if (!processor.process(file)) return false;
        }
        return true;
    }

    private static List<VirtualFile> find(GlobalSearchScope scope, Predicate<VirtualFile> condition) {
        List<VirtualFile> result = new ArrayList<>();
        walk(scope.getProject().getBaseDir(), scope, condition, result);
        return result;
    }

    private static void walk(VirtualFile dir, GlobalSearchScope scope, Predicate<VirtualFile> condition, List<VirtualFile> result) {
        for (VirtualFile child : dir.getChildren()) {
            // Dot-named entries are skipped along with everything under them.
            if (child.getName().startsWith(".")) continue;
            if (condition.test(child) && scope.accept(child)) result.add(child);
            if (child.isDirectory()) walk(child, scope, condition, result);
        }
    }
}
