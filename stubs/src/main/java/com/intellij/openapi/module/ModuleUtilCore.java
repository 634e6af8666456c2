// Stand-in for the IDE host.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;

public final class ModuleUtilCore {
    /** The module whose content root holds the file, or null (e.g. for jar entries). */
    public static Module findModuleForFile(VirtualFile file, Project project) {
        if (file == null) return null;
        for (Module module : project.getModules()) {
            if (VfsUtil.isAncestor(module.getContentRoot(), file, false)) return module;
        }
        return null;
    }

    public static Module findModuleForFile(PsiFile file) {
        return file == null ? null : findModuleForFile(file.getVirtualFile(), file.getProject());
    }

    public static Module findModuleForPsiElement(PsiElement element) {
        PsiFileSystemItem item = element instanceof PsiFileSystemItem i ? i : element.getContainingFile();
        return item == null ? null : findModuleForFile(item.getVirtualFile(), element.getProject());
    }
}
