// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.xml.XmlAttributeDescriptor;

public interface XmlAttribute extends XmlElement {
    String getName();

    String getLocalName();

    String getValue();

    XmlAttributeValue getValueElement();

    @Override
    XmlTag getParent();

    XmlAttributeDescriptor getDescriptor();

    /** The range of the value without its quotes, relative to the value element. */
    TextRange getValueTextRange();
}
