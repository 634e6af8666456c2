// Stand-in for the IDE host.
package com.intellij.ui;

import java.util.Arrays;
import java.util.stream.Collectors;
import javax.swing.Icon;

public class LayeredIcon extends IconManager.NamedIcon {
    private LayeredIcon(Icon[] layers) {
        // Paints nothing; only joins the layer names with +.
        super(Arrays.stream(layers).map(String::valueOf).collect(Collectors.joining("+")));
    }

    public static LayeredIcon layeredIcon(Icon[] layers) {
        return new LayeredIcon(layers);
    }
}
