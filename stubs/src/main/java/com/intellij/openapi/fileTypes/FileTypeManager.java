// Stand-in for the IDE host.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public class FileTypeManager {
    public static FileTypeManager getInstance() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @NotNull
    public FileType getFileTypeByFileName(@NotNull String fileName) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
