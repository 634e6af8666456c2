// Stand-in for the IDE host.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
    E getElement();
}
