// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

public final class ProjectFileIndex {
    private final Project project;

    private ProjectFileIndex(Project project) {
        this.project = project;
    }

    public static ProjectFileIndex getInstance(Project project) {
        return new ProjectFileIndex(project);
    }

    public Module getModuleForFile(VirtualFile file) {
        return ModuleUtilCore.findModuleForFile(file, project);
    }

    public VirtualFile getContentRootForFile(VirtualFile file) {
        Module module = getModuleForFile(file);
        return module == null ? null : module.getContentRoot();
    }

    /** A class-path jar's entries belong to that jar as a library (its classes root); project files to no library. */
    public List<OrderEntry> getOrderEntriesForFile(VirtualFile file) {
        // Project files give an empty list, while the platform ties them to their module's source
        // entry. Any non-local file counts as its root's library.
        if (file.isInLocalFileSystem()) return List.of();
        String root = VfsUtil.getRootFile(file).getUrl();
        LibraryOrderEntry entry = () -> type -> type == OrderRootType.CLASSES ? new String[]{root} : new String[0];
        return List.of(entry);
    }
}
