// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.psi.PsiLanguageInjectionHost;

public interface XmlText extends XmlElement, PsiLanguageInjectionHost {
    String getValue();

    XmlTag getParentTag();
}
