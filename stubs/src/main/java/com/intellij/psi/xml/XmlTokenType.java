// Stand-in for the IDE host.
package com.intellij.psi.xml;

import com.intellij.psi.tree.IElementType;

public interface XmlTokenType {
    /**
     * Plain types here; the real ones belong to the XML language.
     */
    IElementType XML_NAME = new IElementType("XML_NAME");
    IElementType XML_TAG_NAME = new IElementType("XML_TAG_NAME");
    IElementType XML_ATTRIBUTE_VALUE_TOKEN = new IElementType("XML_ATTRIBUTE_VALUE_TOKEN");
    IElementType XML_DATA_CHARACTERS = new IElementType("XML_DATA_CHARACTERS");
}
