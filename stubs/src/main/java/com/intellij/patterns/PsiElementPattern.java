// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> extends ObjectPattern<T, Self> {
    public Self inside(Class<? extends PsiElement> parentClass) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Self inside(ElementPattern<? extends PsiElement> pattern) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Self inside(boolean strict, ElementPattern<? extends PsiElement> pattern) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Self withSuperParent(int level, ElementPattern<? extends PsiElement> pattern) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Self inFile(ElementPattern<? extends PsiFile> filePattern) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Self withName(String name) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
    }
}
