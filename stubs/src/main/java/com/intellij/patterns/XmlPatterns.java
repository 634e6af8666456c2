// Stand-in for the IDE host.
package com.intellij.patterns;

public class XmlPatterns {
    // Values of attributes with any of the given names; no names means any attribute.
    public static XmlAttributeValuePattern xmlAttributeValue(String... attributeNames) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static XmlTagPattern.Capture xmlTag() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
