// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public final class SourceFolder {
    private final VirtualFile file;
    private final boolean testSource;

    SourceFolder(VirtualFile file, boolean testSource) {
        this.file = file;
        this.testSource = testSource;
    }

    public VirtualFile getFile() {
        return file;
    }

    public boolean isTestSource() {
        return testSource;
    }
}
