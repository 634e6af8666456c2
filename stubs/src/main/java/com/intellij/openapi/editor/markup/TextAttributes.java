// Stand-in for the IDE host.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
    public Color getForegroundColor() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
