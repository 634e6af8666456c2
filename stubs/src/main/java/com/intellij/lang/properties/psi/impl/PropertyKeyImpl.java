// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

/** The key of a property. */
public class PropertyKeyImpl extends CompositePsiElement {
    public PropertyKeyImpl() {
        super(new IElementType("PROPERTY_KEY"));
    }
}
