// Stand-in for the IDE host.
package com.intellij.psi.xml;

public interface XmlDocument extends XmlElement {
    XmlTag getRootTag();
}
