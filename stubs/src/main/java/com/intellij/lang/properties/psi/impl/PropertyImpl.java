// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.properties.psi.Property;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

/** One property line of a .properties file; its first child is the key. */
public class PropertyImpl extends CompositePsiElement implements Property {
    public PropertyImpl() {
        super(new IElementType("PROPERTY"));
    }

    @Override
    public String getKey() {
        return getFirstChild().getText();
    }
}
