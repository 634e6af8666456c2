// Stand-in for the IDE host.
package com.intellij.xml.impl.schema;

import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;

// Descriptor of an attribute declared in an XML schema.
public class XmlAttributeDescriptorImpl implements XmlAttributeDescriptor {
    private final XmlTag declaration;

    XmlAttributeDescriptorImpl(XmlTag declaration) {
        this.declaration = declaration;
    }

    /** The schema's attribute tag. */
    @Override
    public XmlTag getDeclaration() {
        return declaration;
    }

    // The schema type name of the attribute, e.g. "booleanExp".
    public String getType() {
        return declaration.getAttributeValue("type");
    }
}
