// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Roots of the project's module: one content entry (the project directory) whose source folders
 * are the existing src/main/java, src/main/kotlin and src/main/resources, and test folders src/test/*.
 */
public final class ModuleRootManager {
    private static final String[] SOURCE_DIRS = {"src/main/java", "src/main/kotlin", "src/main/resources"};
    private final Module module;

    private ModuleRootManager(Module module) {
        this.module = module;
    }

    public static ModuleRootManager getInstance(Module module) {
        return new ModuleRootManager(module);
    }

    public ContentEntry[] getContentEntries() {
        List<SourceFolder> folders = new ArrayList<>();
        VirtualFile root = module.getContentRoot();
        for (String dir : SOURCE_DIRS) {
            VirtualFile file = root.findFileByRelativePath(dir);
            if (file != null) folders.add(new SourceFolder(file, false));
        }
        VirtualFile test = root.findFileByRelativePath("src/test");
        if (test != null) {
            for (VirtualFile child : test.getChildren()) {
                if (child.isDirectory()) folders.add(new SourceFolder(child, true));
            }
        }
        return new ContentEntry[]{new ContentEntry(root, folders.toArray(new SourceFolder[0]))};
    }

    public OrderEnumerator orderEntries() {
        return new OrderEnumerator(module);
    }

    public String[] getSourceRootUrls() {
        return java.util.Arrays.stream(getContentEntries()[0].getSourceFolders()).map(f -> f.getFile().getUrl()).toArray(String[]::new);
    }

    public String[] getContentRootUrls() {
        return new String[]{module.getContentRoot().getUrl()};
    }

    /** A project has one module, which depends on no other. */
    public boolean isDependsOn(Module other) {
        return false;
    }

    public Module[] getDependencies() {
        return new Module[0];
    }
}
