// Stand-in for the IDE host.
package com.intellij.util;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public final class PsiNavigateUtil {
    private PsiNavigateUtil() {
    }

    public static void navigate(@Nullable PsiElement psiElement) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
