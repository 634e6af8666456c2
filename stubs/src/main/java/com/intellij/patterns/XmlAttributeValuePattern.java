// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlAttributeValue;

public class XmlAttributeValuePattern extends PsiElementPattern<XmlAttributeValue, XmlAttributeValuePattern> {
    XmlAttributeValuePattern() {
        super(XmlAttributeValue.class);
    }
}
