// Stand-in for the IDE host.
package com.intellij.lang;

import com.intellij.psi.PsiElement;

public interface ASTNode {
    PsiElement getPsi();
}
