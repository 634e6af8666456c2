// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import org.jetbrains.annotations.Nullable;

public final class FileReferenceQuickFixProvider {
    private FileReferenceQuickFixProvider() {
    }

    @Nullable
    public static NewFileLocation getNewFileLocation(FileReference reference, String newFileName, boolean isDirectory) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
