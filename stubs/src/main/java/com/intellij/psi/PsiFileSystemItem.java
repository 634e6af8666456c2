// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiElement {
    String getName();

    VirtualFile getVirtualFile();

    boolean isDirectory();
}
