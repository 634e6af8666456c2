// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;

public interface XmlFile extends PsiFile, XmlElement {
    XmlDocument getDocument();

    XmlTag getRootTag();
}
