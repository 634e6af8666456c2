// Stand-in for the IDE host.
package com.intellij.openapi.editor.colors;

public abstract class EditorColorsManager {
    public static EditorColorsManager getInstance() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public abstract EditorColorsScheme getGlobalScheme();
}
