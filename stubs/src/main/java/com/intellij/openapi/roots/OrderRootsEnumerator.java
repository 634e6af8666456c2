// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Arrays;

public final class OrderRootsEnumerator {
    private final Module module;

    OrderRootsEnumerator(Module module) {
        this.module = module;
    }

    public OrderRootsEnumerator usingCache() {
        return this;
    }

    /** The source roots (production and test) of the module. */
    public VirtualFile[] getRoots() {
        return Arrays.stream(ModuleRootManager.getInstance(module).getContentEntries()[0].getSourceFolders())
            .map(SourceFolder::getFile).toArray(VirtualFile[]::new);
    }
}
