// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.Nullable;

public interface DomElement {
    @Nullable
    XmlTag getXmlTag();

    @Nullable
    XmlElement getXmlElement();
}
