// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlAttribute;
import java.util.List;

public class XmlPatterns {
    // Values of attributes with any of the given names; no names means any attribute.
    public static XmlAttributeValuePattern xmlAttributeValue(String... attributeNames) {
        // Names are compared as full names here; the IDE compares local names.
        return new XmlAttributeValuePattern().with("xmlAttributeValue", value -> attributeNames.length == 0
            || value.getParent() instanceof XmlAttribute attribute && List.of(attributeNames).contains(attribute.getName()));
    }

    public static XmlTagPattern.Capture xmlTag() {
        return new XmlTagPattern.Capture();
    }
}
