// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlTag;

public class XmlTagPattern<Self extends XmlTagPattern<Self>> extends PsiElementPattern<XmlTag, Self> {
    XmlTagPattern() {
        super(XmlTag.class);
    }

    public Self withLocalName(String localName) {
        return with("withLocalName", tag -> localName.equals(tag.getLocalName()));
    }

    public static class Capture extends XmlTagPattern<Capture> {
    }
}
