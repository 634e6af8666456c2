// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public final class ContentEntry {
    private final VirtualFile file;
    private final SourceFolder[] sourceFolders;

    ContentEntry(VirtualFile file, SourceFolder[] sourceFolders) {
        this.file = file;
        this.sourceFolders = sourceFolders;
    }

    public VirtualFile getFile() {
        return file;
    }

    public SourceFolder[] getSourceFolders() {
        return sourceFolders;
    }
}
