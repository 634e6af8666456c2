// Stand-in for the IDE host.
package com.intellij.xml;

import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.Nullable;

/**
 * Only one of the IDE interface's methods is declared here.
 */
public interface XmlElementDescriptor {
    @Nullable
    XmlAttributeDescriptor getAttributeDescriptor(String attributeName, @Nullable XmlTag context);
}
