// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.model.psi.PsiExternalReferenceHost;
import com.intellij.psi.PsiLanguageInjectionHost;

public interface XmlText extends XmlElement, PsiLanguageInjectionHost, PsiExternalReferenceHost {
    String getValue();

    XmlTag getParentTag();
}
