// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlTag;

public class XmlTagPattern<Self extends XmlTagPattern<Self>> extends PsiElementPattern<XmlTag, Self> {
    public Self withLocalName(String localName) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static class Capture extends XmlTagPattern<Capture> {
    }
}
