// Stand-in for the IDE host.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class PsiTreeUtil {
    /** The nearest strict ancestor of that class, not looking past the file. */
    public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
        if (element == null || element instanceof PsiFile) return null;
        for (PsiElement e = element.getParent(); e != null; e = e.getParent()) {
            if (aClass.isInstance(e)) return aClass.cast(e);
            if (e instanceof PsiFile) return null;
        }
        return null;
    }
}
