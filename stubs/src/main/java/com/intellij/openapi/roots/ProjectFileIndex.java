// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;
import org.jetbrains.annotations.Nullable;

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

    public List<OrderEntry> getOrderEntriesForFile(VirtualFile file) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
