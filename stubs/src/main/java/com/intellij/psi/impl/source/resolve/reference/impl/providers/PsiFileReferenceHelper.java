// Stand-in for the IDE host.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

/** Handles file references in the files it takes; by default the project's files, with no fixes. */
public class PsiFileReferenceHelper {
    public boolean isMine(Project project, VirtualFile file) {
        return ModuleUtilCore.findModuleForFile(file, project) != null;
    }

    public List<LocalQuickFix> registerFixes(FileReference reference) {
        return List.of();
    }
}
