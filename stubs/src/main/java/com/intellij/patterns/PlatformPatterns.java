// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PlatformPatterns {
    public static PsiElementPattern.Capture<PsiElement> psiElement() {
        return psiElement(PsiElement.class);
    }

    public static <T extends PsiElement> PsiElementPattern.Capture<T> psiElement(Class<T> aClass) {
        return new PsiElementPattern.Capture<>(aClass);
    }

    /**
     * IntelliJ returns PsiFilePattern.Capture here, not a plain element pattern.
     */
    public static PsiElementPattern.Capture<PsiFile> psiFile() {
        return psiElement(PsiFile.class);
    }
}
