// Stand-in for the IDE host.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
    private final String externalName;

    private TextAttributesKey(String externalName) {
        this.externalName = externalName;
    }

    /**
     * A new key is made per call, while the platform returns one shared key per name.
     */
    public static TextAttributesKey createTextAttributesKey(String externalName) {
        return new TextAttributesKey(externalName);
    }

    @Override
    public String toString() {
        return externalName;
    }
}
