// Stand-in for the IDE host.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class OpenFileDescriptor {
    private final Project project;
    private final VirtualFile file;
    private final int offset;

    public OpenFileDescriptor(Project project, VirtualFile file, int offset) {
        this.project = project;
        this.file = file;
        this.offset = offset;
    }

    public VirtualFile getFile() {
        return file;
    }

    public int getOffset() {
        return offset;
    }

    public void navigate(boolean requestFocus) {
        // This always throws, while the platform opens the file in an editor at the offset.
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
