// Stand-in for the IDE host.
package com.intellij.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttributeDescriptor {
    // The schema element declaring the attribute.
    PsiElement getDeclaration();
}
