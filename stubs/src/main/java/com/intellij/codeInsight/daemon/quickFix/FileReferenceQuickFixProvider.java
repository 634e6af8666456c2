// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import java.util.ArrayList;
import java.util.List;

public final class FileReferenceQuickFixProvider {
    private FileReferenceQuickFixProvider() {
    }

    /**
     * The directory the nearest resolved segment before the reference names (else the set's first
     * default context), with the unresolved segments between as subdirectories; null when there is none.
     */
    public static NewFileLocation getNewFileLocation(FileReference reference, String newFileName, boolean isDirectory) {
        PsiReference[] all = reference.getFileReferenceSet().getAllReferences();
        List<String> subdirectories = new ArrayList<>();
        int i = reference.getIndex() - 1;
        while (i >= 0 && all[i].resolve() == null) subdirectories.add(0, ((FileReference) all[i--]).getFileNameToCreate());
        PsiFileSystemItem base = i >= 0 ? (PsiFileSystemItem) all[i].resolve()
            : reference.getFileReferenceSet().computeDefaultContexts().stream().findFirst().orElse(null);
        return base instanceof PsiDirectory directory ? new NewFileLocation(directory, subdirectories, newFileName) : null;
    }
}
