// Stand-in for the IDE host.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.vfs.VfsUtil;

public final class GlobalSearchScopes {
    /** Project files outside the test source roots. */
    public static GlobalSearchScope projectProductionScope(Project project) {
        GlobalSearchScope projectScope = GlobalSearchScope.projectScope(project);
        return new GlobalSearchScope(project, "Project Production Files", f -> {
            if (!projectScope.accept(f)) return false;
            for (Module module : project.getModules()) {
                // Sees test roots only in each module's first content entry; the real scope sees
                // all of them.
                for (SourceFolder folder : ModuleRootManager.getInstance(module).getContentEntries()[0].getSourceFolders()) {
                    if (folder.isTestSource() && VfsUtil.isAncestor(folder.getFile(), f, false)) return false;
                }
            }
            return true;
        });
    }
}
