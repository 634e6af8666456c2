// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public final class ElementManipulators {
    private ElementManipulators() {
    }

    public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static TextRange getValueTextRange(PsiElement element) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
