// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import java.awt.Color;
import javax.swing.Icon;

public class LookupElementPresentation {
    private Icon icon;
    private String itemText;
    private String typeText;
    private String tailText;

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

    public String getTailText() {
        return tailText;
    }

    /**
     * The foreground colour and the grayed flag are dropped here; the IDE keeps them with each
     * tail fragment.
     */
    public void setTailText(String text, Color foreground) {
        tailText = text;
    }

    public void appendTailText(String text, boolean grayed) {
        tailText = tailText == null ? text : tailText + text;
    }
}
