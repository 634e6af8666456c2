// Stand-in for the IDE host.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlText;
import com.intellij.psi.xml.XmlToken;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.impl.schema.SchemaDescriptors;

/** The XML PSI node kinds that the parser builds. */
final class XmlNodes {
    static String decode(String s) {
        // Only the five predefined entities are decoded, so a character reference such as &#65;
        // stays as written, though XML defines it as the character it names.
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    static class Element extends CompositePsiElement implements XmlElement {
        Element(IElementType type) {
            super(type);
        }

        void finish(int end) {
            this.end = end;
        }
    }

    static final class Token extends Element implements XmlToken {
        Token(IElementType type) {
            super(type);
        }

        @Override
        public IElementType getTokenType() {
            return getElementType();
        }
    }

    static final class Document extends Element implements XmlDocument {
        Document() {
            super(XmlElementType.XML_DOCUMENT);
        }

        @Override
        public XmlTag getRootTag() {
            return childrenOf(XmlTag.class).stream().findFirst().orElse(null);
        }
    }

    static final class Tag extends Element implements XmlTag {
        Tag() {
            super(XmlElementType.XML_TAG);
        }

        @Override
        public String getName() {
            return childrenOf(Token.class).get(0).getText();
        }

        @Override
        public String getLocalName() {
            String name = getName();
            return name.substring(name.indexOf(':') + 1);
        }

        @Override
        public String getNamespacePrefix() {
            String name = getName();
            return name.contains(":") ? name.substring(0, name.indexOf(':')) : "";
        }

        /** Declared by xmlns or xmlns:prefix on this tag or an enclosing one; "" when none. */
        @Override
        public String getNamespace() {
            String declaration = getNamespacePrefix().isEmpty() ? "xmlns" : "xmlns:" + getNamespacePrefix();
            for (XmlTag tag = this; tag != null; tag = tag.getParentTag()) {
                String value = tag.getAttributeValue(declaration);
                if (value != null) return value;
            }
            return "";
        }

        @Override
        public XmlAttribute[] getAttributes() {
            return childrenOf(XmlAttribute.class).toArray(new XmlAttribute[0]);
        }

        @Override
        public XmlAttribute getAttribute(String name) {
            for (XmlAttribute attribute : getAttributes()) if (attribute.getName().equals(name)) return attribute;
            return null;
        }

        @Override
        public String getAttributeValue(String name) {
            XmlAttribute attribute = getAttribute(name);
            return attribute == null ? null : attribute.getValue();
        }

        @Override
        public XmlTag[] getSubTags() {
            return childrenOf(XmlTag.class).toArray(XmlTag.EMPTY);
        }

        /** Sub-tags of that qualified name, or of that local name in this tag's namespace. */
        @Override
        public XmlTag[] findSubTags(String name) {
            return childrenOf(XmlTag.class).stream()
                .filter(t -> t.getName().equals(name) || t.getLocalName().equals(name) && t.getNamespace().equals(getNamespace()))
                .toArray(XmlTag[]::new);
        }

        @Override
        public XmlTag findFirstSubTag(String name) {
            XmlTag[] tags = findSubTags(name);
            return tags.length == 0 ? null : tags[0];
        }

        @Override
        public XmlTag getParentTag() {
            return getParent() instanceof XmlTag tag ? tag : null;
        }

        @Override
        public XmlElementDescriptor getDescriptor() {
            return SchemaDescriptors.forTag(this);
        }

        @Override
        public String toString() {
            return "XmlTag:" + getName();
        }
    }

    static final class Attribute extends Element implements XmlAttribute {
        Attribute() {
            super(XmlElementType.XML_ATTRIBUTE);
        }

        @Override
        public String getName() {
            return getFirstChild().getText();
        }

        @Override
        public String getLocalName() {
            String name = getName();
            return name.substring(name.indexOf(':') + 1);
        }

        @Override
        public String getValue() {
            XmlAttributeValue value = getValueElement();
            return value == null ? null : value.getValue();
        }

        @Override
        public TextRange getValueTextRange() {
            XmlAttributeValue value = getValueElement();
            return value == null ? new TextRange(0, 0) : value.getValueTextRange().shiftRight(-value.getTextRange().getStartOffset());
        }

        @Override
        public XmlAttributeValue getValueElement() {
            return childrenOf(XmlAttributeValue.class).stream().findFirst().orElse(null);
        }

        @Override
        public XmlTag getParent() {
            return (XmlTag) super.getParent();
        }

        @Override
        public XmlAttributeDescriptor getDescriptor() {
            return SchemaDescriptors.forAttribute(this);
        }
    }

    static final class AttributeValue extends Element implements XmlAttributeValue {
        AttributeValue() {
            super(XmlElementType.XML_ATTRIBUTE_VALUE);
        }

        @Override
        public String getValue() {
            return decode(getValueTextRange().shiftRight(-start).substring(getText()));
        }

        @Override
        public TextRange getValueTextRange() {
            String text = getText();
            boolean quoted = text.length() >= 2 && (text.charAt(0) == '"' || text.charAt(0) == '\'');
            return quoted ? new TextRange(start + 1, end - 1) : getTextRange();
        }
    }

    /** Character data between tags; CDATA sections are its children. */
    static final class Text extends Element implements XmlText {
        Text() {
            super(XmlElementType.XML_TEXT);
        }

        @Override
        public String getValue() {
            StringBuilder value = new StringBuilder();
            int position = start;
            for (PsiElement child : getChildren()) {
                value.append(decode(getContainingFile().getText().substring(position, child.getTextRange().getStartOffset())));
                String cdata = child.getText();
                value.append(cdata, "<![CDATA[".length(), Math.max(cdata.length() - "]]>".length(), "<![CDATA[".length()));
                position = child.getTextRange().getEndOffset();
            }
            return value.append(decode(getContainingFile().getText().substring(position, end))).toString();
        }

        @Override
        public XmlTag getParentTag() {
            return getParent() instanceof XmlTag tag ? tag : null;
        }
    }

    static Token token(IElementType type) {
        return new Token(type);
    }

    static final IElementType NAME = XmlTokenType.XML_NAME;
}
