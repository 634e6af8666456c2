// Stand-in for the IDE host.
package com.intellij.lang.properties;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public class PropertiesHighlighter {
    public enum PropertiesComponent {
        PROPERTY_VALUE(TextAttributesKey.createTextAttributesKey("PROPERTIES.VALUE"));

        private final TextAttributesKey key;

        PropertiesComponent(TextAttributesKey key) {
            this.key = key;
        }

        public TextAttributesKey getTextAttributesKey() {
            return key;
        }
    }
}
