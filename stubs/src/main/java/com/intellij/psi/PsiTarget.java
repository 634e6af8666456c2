// Stand-in for the IDE host.
package com.intellij.psi;

public interface PsiTarget {
    boolean isValid();

    PsiElement getNavigationElement();
}
