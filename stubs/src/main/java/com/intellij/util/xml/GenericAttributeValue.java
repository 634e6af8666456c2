// Stand-in for the IDE host.
package com.intellij.util.xml;

import org.jetbrains.annotations.Nullable;

public interface GenericAttributeValue<T> extends DomElement {
    @Nullable
    T getValue();

    void setValue(T value);
}
