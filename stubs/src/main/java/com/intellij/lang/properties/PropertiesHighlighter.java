// Stand-in for the IDE host.
package com.intellij.lang.properties;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public class PropertiesHighlighter {
    public enum PropertiesComponent {
        PROPERTY_VALUE;

        public TextAttributesKey getTextAttributesKey() {
            throw new UnsupportedOperationException("stand-in: not yet");
        }
    }
}
