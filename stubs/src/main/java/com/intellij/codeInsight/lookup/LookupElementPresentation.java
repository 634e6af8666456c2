// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import java.awt.Color;
import javax.swing.Icon;

public class LookupElementPresentation {
    private Icon icon;
    private String itemText;
    private String typeText;

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setTailText(String text, Color foreground) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public void appendTailText(String text, boolean grayed) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
