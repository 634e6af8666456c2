// Stand-in for the IDE host.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
    @Override
    PsiDirectory getParent();

    PsiDirectory getParentDirectory();

    PsiFile[] getFiles();

    PsiDirectory[] getSubdirectories();

    PsiFile findFile(String name);

    PsiDirectory findSubdirectory(String name);
}
