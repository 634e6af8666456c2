// Stand-in for the IDE host.
package com.intellij.psi;

public interface PsiFile extends PsiFileSystemItem {
    PsiFile[] EMPTY_ARRAY = new PsiFile[0];

    @Override
    PsiDirectory getParent();

    PsiDirectory getContainingDirectory();

    PsiFile getOriginalFile();
}
