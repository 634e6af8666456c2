// Stand-in for the IDE host.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

public class PsiFileReferenceHelper {
    public boolean isMine(Project project, VirtualFile file) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public List<LocalQuickFix> registerFixes(FileReference reference) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
