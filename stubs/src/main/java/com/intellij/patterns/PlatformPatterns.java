// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PlatformPatterns {
    public static PsiElementPattern.Capture<PsiElement> psiElement() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static <T extends PsiElement> PsiElementPattern.Capture<T> psiElement(Class<T> aClass) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static PsiElementPattern.Capture<PsiFile> psiFile() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
