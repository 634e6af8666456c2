// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface ElementManipulator<T extends PsiElement> {
    TextRange getRangeInElement(T element);
}
