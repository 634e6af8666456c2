// Stand-in for the IDE host.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlFile;
import org.jetbrains.annotations.NotNull;

public interface DomFileElement<T extends DomElement> extends DomElement {
    @NotNull
    XmlFile getFile();

    @NotNull
    T getRootElement();
}
