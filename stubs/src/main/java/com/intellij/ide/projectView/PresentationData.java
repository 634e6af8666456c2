// Stand-in for the IDE host.
package com.intellij.ide.projectView;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import javax.swing.Icon;

public final class PresentationData {
    private Icon icon;
    private TextAttributesKey attributesKey;
    private String tooltip;

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public TextAttributesKey getAttributesKey() {
        return attributesKey;
    }

    public void setAttributesKey(TextAttributesKey attributesKey) {
        this.attributesKey = attributesKey;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
