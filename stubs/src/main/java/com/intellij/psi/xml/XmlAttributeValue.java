// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.model.psi.PsiExternalReferenceHost;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;

public interface XmlAttributeValue extends XmlElement, PsiLanguageInjectionHost, PsiExternalReferenceHost {
    /** The value without its quotes. */
    String getValue();

    /** The range of the value without its quotes, in the file. */
    TextRange getValueTextRange();
}
