// Stand-in for the IDE host.
package com.intellij.xml.impl.schema;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;

/**
 * Descriptors read from the XSD that the root tag's xsi:schemaLocation names for the tag's namespace,
 * found on the class path by its URL without the scheme (e.g. liquibase-core's
 * www.liquibase.org/xml/ns/dbchangelog/dbchangelog-4.23.xsd).
 */
public final class SchemaDescriptors {
    private SchemaDescriptors() {
    }

    /** The tag's element declaration: a global one of its local name, else the first nested one. */
    public static XmlElementDescriptor forTag(XmlTag tag) {
        XmlTag schema = schema(tag);
        if (schema == null) return null;
        XmlTag global = find(schema, "element", tag.getLocalName(), false);
        XmlTag declaration = global != null ? global : find(schema, "element", tag.getLocalName(), true);
        return declaration == null ? null : (name, context) -> attribute(schema, declaration, name);
    }

    public static XmlAttributeDescriptor forAttribute(XmlAttribute attribute) {
        XmlElementDescriptor descriptor = attribute.getParent().getDescriptor();
        return descriptor == null ? null : descriptor.getAttributeDescriptor(attribute.getLocalName(), attribute.getParent());
    }

    private static XmlTag schema(XmlTag tag) {
        XmlTag root = tag;
        while (root.getParentTag() != null) root = root.getParentTag();
        for (XmlAttribute attribute : root.getAttributes()) {
            if (!attribute.getLocalName().equals("schemaLocation")) continue;
            String[] pairs = attribute.getValue().trim().split("\\s+");
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (!pairs[i].equals(tag.getNamespace())) continue;
                VirtualFile xsd = VirtualFile.of(Thread.currentThread().getContextClassLoader().getResource(pairs[i + 1].replaceFirst("^[a-z]+://", "")));
                return PsiManager.getInstance(tag.getProject()).findFile(xsd) instanceof XmlFile file ? file.getRootTag() : null;
            }
        }
        return null;
    }

    /**
     * The attribute declared in the scope: directly, in nested tags other than element declarations,
     * or in the global complexType or attributeGroup that the scope's type, base or ref names.
     */
    private static XmlAttributeDescriptor attribute(XmlTag schema, XmlTag scope, String name) {
        for (String key : new String[]{"type", "base", "ref"}) {
            String ref = scope.getAttributeValue(key);
            if (ref == null) continue;
            ref = ref.substring(ref.indexOf(':') + 1);
            XmlTag global = find(schema, "complexType", ref, false);
            if (global == null) global = find(schema, "attributeGroup", ref, false);
            XmlAttributeDescriptor found = global == null ? null : attribute(schema, global, name);
            if (found != null) return found;
        }
        for (XmlTag tag : scope.getSubTags()) {
            if (tag.getLocalName().equals("attribute") && name.equals(tag.getAttributeValue("name"))) return new XmlAttributeDescriptorImpl(tag);
            XmlAttributeDescriptor found = tag.getLocalName().equals("element") ? null : attribute(schema, tag, name);
            if (found != null) return found;
        }
        return null;
    }

    /** The first tag of that kind (local name) and name among the children, or at any depth when deep. */
    private static XmlTag find(XmlTag in, String kind, String name, boolean deep) {
        for (XmlTag tag : in.getSubTags()) {
            if (tag.getLocalName().equals(kind) && name.equals(tag.getAttributeValue("name"))) return tag;
            XmlTag nested = deep ? find(tag, kind, name, true) : null;
            if (nested != null) return nested;
        }
        return null;
    }
}
