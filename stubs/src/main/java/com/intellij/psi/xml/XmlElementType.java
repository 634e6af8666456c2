// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.psi.tree.IElementType;

public interface XmlElementType {
    /**
     * Plain types here; the real ones belong to the XML language.
     */
    IElementType XML_DOCUMENT = new IElementType("XML_DOCUMENT");
    IElementType XML_TAG = new IElementType("XML_TAG");
    IElementType XML_ATTRIBUTE = new IElementType("XML_ATTRIBUTE");
    IElementType XML_ATTRIBUTE_VALUE = new IElementType("XML_ATTRIBUTE_VALUE");
    IElementType XML_TEXT = new IElementType("XML_TEXT");
    IElementType XML_CDATA = new IElementType("XML_CDATA");
    IElementType XML_COMMENT = new IElementType("XML_COMMENT");
    IElementType XML_PROLOG = new IElementType("XML_PROLOG");
}
