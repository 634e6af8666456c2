// Stand-in for the IDE host.
package com.intellij.xml.impl.schema;

import com.intellij.psi.PsiElement;
import com.intellij.xml.XmlAttributeDescriptor;

// Descriptor of an attribute declared in an XML schema.
public class XmlAttributeDescriptorImpl implements XmlAttributeDescriptor {
    @Override
    public PsiElement getDeclaration() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    // The schema type name of the attribute, e.g. "booleanExp".
    public String getType() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
