// Stand-in for the IDE host.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

public interface EditorColorsScheme {
    TextAttributes getAttributes(TextAttributesKey key);
}
