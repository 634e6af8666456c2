// Stand-in for the IDE host.
package com.intellij.psi.impl;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

/** A file read from disk; other file kinds subclass it and parse the text into children. */
public class PsiFileImpl extends CompositePsiElement implements PsiFile {
    private static final IElementType FILE = new IElementType("FILE");
    private final Project project;
    private final VirtualFile file;
    private final String text;
    private final Language language;
    private PsiFile original = this;

    /**
     * The text is fixed when the file is built and never changes in this stub, while the IntelliJ
     * class takes a FileViewProvider and reads its text from there.
     */
    public PsiFileImpl(Project project, VirtualFile file, String text, Language language) {
        super(FILE);
        this.project = project;
        this.file = file;
        this.text = text;
        this.language = language;
        this.end = text.length();
    }

    @Override
    public Project getProject() {
        return project;
    }

    @Override
    public PsiFile getContainingFile() {
        return this;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Language getLanguage() {
        return language;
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
        return false;
    }

    /** Valid while it is the PSI the manager holds for its file. */
    @Override
    public boolean isValid() {
        return file.isValid() && PsiManager.getInstance(project).findFile(file) == this;
    }

    @Override
    public PsiDirectory getParent() {
        return getContainingDirectory();
    }

    @Override
    public PsiDirectory getContainingDirectory() {
        return file.getParent() == null ? null : PsiManager.getInstance(project).findDirectory(file.getParent());
    }

    @Override
    public PsiFile getOriginalFile() {
        return original;
    }

    /** Makes this file a copy of the original, as completion parses one. */
    public void setOriginalFile(PsiFile original) {
        this.original = original;
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        visitor.visitFile(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + getName();
    }
}
