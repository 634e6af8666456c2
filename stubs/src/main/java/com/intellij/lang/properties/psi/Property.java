// Stand-in for the IDE host.
package com.intellij.lang.properties.psi;

import com.intellij.psi.PsiElement;

public interface Property extends PsiElement {
    String getKey();
}
