// Stand-in for the IDE host.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;
import java.awt.Color;
import java.util.Map;

public abstract class EditorColorsManager {
    /** The host's one scheme: the foreground of the keys it colours; other keys have none. */
    private static final Map<String, Color> FOREGROUNDS = Map.of("PROPERTIES.VALUE", new Color(0x067D17));
    private static final EditorColorsManager INSTANCE = new EditorColorsManager() {
        @Override
        public EditorColorsScheme getGlobalScheme() {
            return key -> new TextAttributes(FOREGROUNDS.get(key.toString()));
        }
    };

    public static EditorColorsManager getInstance() {
        return INSTANCE;
    }

    public abstract EditorColorsScheme getGlobalScheme();
}
