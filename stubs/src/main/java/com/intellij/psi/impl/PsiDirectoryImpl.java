// Stand-in for the IDE host.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PsiDirectoryImpl extends UserDataHolderBase implements PsiDirectory {
    private final PsiManager manager;
    private final VirtualFile file;

    public PsiDirectoryImpl(PsiManager manager, VirtualFile file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public VirtualFile getVirtualFile() {
        return file;
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

    @Override
    public PsiDirectory getParent() {
        return getParentDirectory();
    }

    @Override
    public PsiDirectory getParentDirectory() {
        return file.getParent() == null ? null : manager.findDirectory(file.getParent());
    }

    @Override
    public PsiFile[] getFiles() {
        List<PsiFile> result = new ArrayList<>();
        for (VirtualFile child : file.getChildren()) if (!child.isDirectory()) result.add(manager.findFile(child));
        return result.toArray(PsiFile.EMPTY_ARRAY);
    }

    @Override
    public PsiDirectory[] getSubdirectories() {
        List<PsiDirectory> result = new ArrayList<>();
        for (VirtualFile child : file.getChildren()) if (child.isDirectory()) result.add(manager.findDirectory(child));
        return result.toArray(new PsiDirectory[0]);
    }

    @Override
    public PsiFile findFile(String name) {
        VirtualFile child = file.findChild(name);
        return child == null || child.isDirectory() ? null : manager.findFile(child);
    }

    @Override
    public PsiDirectory findSubdirectory(String name) {
        VirtualFile child = file.findChild(name);
        return child == null || !child.isDirectory() ? null : manager.findDirectory(child);
    }

    @Override
    public Project getProject() {
        return manager.getProject();
    }

    @Override
    public PsiFile getContainingFile() {
        return null;
    }

    @Override
    public PsiElement[] getChildren() {
        List<PsiElement> result = new ArrayList<>(List.of(getSubdirectories()));
        result.addAll(List.of(getFiles()));
        return result.toArray(PsiElement.EMPTY_ARRAY);
    }

    @Override
    public PsiElement getFirstChild() {
        PsiElement[] children = getChildren();
        return children.length == 0 ? null : children[0];
    }

    @Override
    public PsiElement getNextSibling() {
        return null;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public TextRange getTextRange() {
        return null;
    }

    @Override
    public int getTextOffset() {
        return 0;
    }

    @Override
    public int getTextLength() {
        return 0;
    }

    @Override
    public int getStartOffsetInParent() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return file.isValid();
    }

    @Override
    public Language getLanguage() {
        // IntelliJ's directories report Language.ANY, not plain text.
        return Language.TEXT;
    }

    @Override
    public PsiManager getManager() {
        return manager;
    }

    @Override
    public PsiReference[] getReferences() {
        return PsiReference.EMPTY_ARRAY;
    }

    @Override
    public ASTNode getNode() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PsiDirectoryImpl d && d.file.equals(file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(file);
    }

    @Override
    public String toString() {
        return "PsiDirectory:" + file.getPath();
    }
}
