// Stand-in for the IDE host.
package com.intellij.psi.impl.source.tree;

import com.intellij.host.References;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.List;

/** A node of a parsed file: its type, its children and its range [start, end) in the file's text. */
public class CompositePsiElement extends UserDataHolderBase implements PsiElement {
    private final IElementType type;
    private CompositePsiElement parent;
    private final List<CompositePsiElement> children = new ArrayList<>();
    protected int start;
    protected int end;

    public CompositePsiElement(IElementType type) {
        this.type = type;
    }

    public IElementType getElementType() {
        return type;
    }

    /** Used by the parser: appends a child covering [start, end). */
    public <C extends CompositePsiElement> C add(C child, int start, int end) {
        // Offsets are taken as given and not checked against the file's text or the siblings,
        // while in IntelliJ a node's range follows from the lengths of its leaves.
        CompositePsiElement node = child;
        node.parent = this;
        node.start = start;
        node.end = end;
        children.add(node);
        return child;
    }

    @Override
    public Project getProject() {
        return getContainingFile().getProject();
    }

    @Override
    public PsiFile getContainingFile() {
        CompositePsiElement e = this;
        while (e.parent != null) e = e.parent;
        return (PsiFile) e;
    }

    @Override
    public PsiElement getParent() {
        return parent;
    }

    @Override
    public PsiElement[] getChildren() {
        return children.toArray(PsiElement.EMPTY_ARRAY);
    }

    protected <T> List<T> childrenOf(Class<T> cls) {
        List<T> result = new ArrayList<>();
        for (CompositePsiElement c : children) if (cls.isInstance(c)) result.add(cls.cast(c));
        return result;
    }

    @Override
    public PsiElement getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    @Override
    public PsiElement getNextSibling() {
        if (parent == null) return null;
        int i = parent.children.indexOf(this);
        return i + 1 < parent.children.size() ? parent.children.get(i + 1) : null;
    }

    @Override
    public String getText() {
        return getContainingFile().getText().substring(start, end);
    }

    @Override
    public TextRange getTextRange() {
        return new TextRange(start, end);
    }

    @Override
    public int getTextOffset() {
        return start;
    }

    @Override
    public int getTextLength() {
        return end - start;
    }

    @Override
    public int getStartOffsetInParent() {
        return parent == null ? 0 : start - parent.start;
    }

    @Override
    public boolean isValid() {
        return getContainingFile().isValid();
    }

    @Override
    public Language getLanguage() {
        return getContainingFile().getLanguage();
    }

    @Override
    public PsiManager getManager() {
        return PsiManager.getInstance(getProject());
    }

    @Override
    public PsiReference[] getReferences() {
        return References.of(this);
    }

    @Override
    public ASTNode getNode() {
        return () -> this;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
