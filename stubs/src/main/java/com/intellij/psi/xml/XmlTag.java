// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.xml.XmlElementDescriptor;

public interface XmlTag extends XmlElement {
    XmlTag[] EMPTY = new XmlTag[0];

    String getName();

    String getLocalName();

    String getNamespace();

    String getNamespacePrefix();

    XmlAttribute[] getAttributes();

    XmlAttribute getAttribute(String name);

    String getAttributeValue(String name);

    XmlTag[] getSubTags();

    XmlTag[] findSubTags(String name);

    XmlTag findFirstSubTag(String name);

    XmlTag getParentTag();

    XmlElementDescriptor getDescriptor();
}
