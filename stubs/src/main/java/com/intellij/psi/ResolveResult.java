// Stand-in for the IDE host.
package com.intellij.psi;

public interface ResolveResult {
    PsiElement getElement();
}
