// Stand-in for the IDE host.
package com.intellij.util;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public final class PsiNavigateUtil {
    private PsiNavigateUtil() {
    }

    /** Opens the element in an editor; the stand-in has no editor, so there is nothing to show. */
    public static void navigate(@Nullable PsiElement psiElement) {
    }
}
