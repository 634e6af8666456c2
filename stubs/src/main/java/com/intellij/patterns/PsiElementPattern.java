// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

public abstract class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> extends ObjectPattern<T, Self> {
    PsiElementPattern(Class<T> type) {
        super(type);
    }

    public Self inside(Class<? extends PsiElement> parentClass) {
        return inside(PlatformPatterns.psiElement(parentClass));
    }

    public Self inside(ElementPattern<? extends PsiElement> pattern) {
        return inside(false, pattern);
    }

    /** The element itself (unless strict) or one of its parents, up to the file, matches. */
    public Self inside(boolean strict, ElementPattern<? extends PsiElement> pattern) {
        return with("inside", t -> {
            for (PsiElement e = strict ? parent(t) : t; e != null; e = parent(e)) if (pattern.accepts(e)) return true;
            return false;
        });
    }

    /** The parent that many levels up matches. */
    public Self withSuperParent(int level, ElementPattern<? extends PsiElement> pattern) {
        return with("withSuperParent", t -> {
            PsiElement e = t;
            for (int i = 0; i < level && e != null; i++) e = parent(e);
            return pattern.accepts(e);
        });
    }

    public Self inFile(ElementPattern<? extends PsiFile> filePattern) {
        return with("inFile", t -> filePattern.accepts(t.getContainingFile()));
    }

    /** Tags, attributes, files and directories by their name. */
    public Self withName(String name) {
        // Other named elements never match here; the IDE takes the name of any named element.
        return with("withName", t -> name.equals(t instanceof XmlTag tag ? tag.getName() : t instanceof XmlAttribute a ? a.getName()
            : t instanceof PsiFileSystemItem item ? item.getName() : null));
    }

    private static PsiElement parent(PsiElement e) {
        return e instanceof PsiFile ? null : e.getParent();
    }

    public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
        Capture(Class<T> type) {
            super(type);
        }
    }
}
