// Stand-in for the IDE host.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
    private final Color foreground;

    public TextAttributes(Color foreground) {
        this.foreground = foreground;
    }

    public Color getForegroundColor() {
        return foreground;
    }
}
