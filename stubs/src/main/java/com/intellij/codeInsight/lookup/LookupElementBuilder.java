// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

// Immutable: each with... call returns a copy carrying the new value.
public final class LookupElementBuilder extends LookupElement {
    private final String lookupString;
    private Icon icon;
    private String tailText;
    private String typeText;
    private boolean typeGrayed;
    /**
     * Stored but never read in this stub, where matching always ignores case; the IDE matches a
     * case-sensitive element by case.
     */
    private boolean caseSensitive = true;
    private LookupElementRenderer<LookupElement> renderer;

    private LookupElementBuilder(String lookupString) {
        this.lookupString = lookupString;
    }

    public static LookupElementBuilder create(String lookupString) {
        return new LookupElementBuilder(lookupString);
    }

    @Override
    public String getLookupString() {
        return lookupString;
    }

    public LookupElementBuilder withIcon(Icon icon) {
        LookupElementBuilder copy = copy();
        copy.icon = icon;
        return copy;
    }

    public LookupElementBuilder withTailText(String tailText) {
        LookupElementBuilder copy = copy();
        copy.tailText = tailText;
        return copy;
    }

    public LookupElementBuilder withTypeText(String typeText) {
        return withTypeText(typeText, false);
    }

    public LookupElementBuilder withTypeText(String typeText, boolean grayed) {
        LookupElementBuilder copy = copy();
        copy.typeText = typeText;
        copy.typeGrayed = grayed;
        return copy;
    }

    public LookupElementBuilder withCaseSensitivity(boolean caseSensitive) {
        LookupElementBuilder copy = copy();
        copy.caseSensitive = caseSensitive;
        return copy;
    }

    public LookupElementBuilder withRenderer(LookupElementRenderer<LookupElement> renderer) {
        LookupElementBuilder copy = copy();
        copy.renderer = renderer;
        return copy;
    }

    /** The renderer's presentation, else the lookup string with icon, tail text and type text. */
    @Override
    public void renderElement(LookupElementPresentation presentation) {
        if (renderer != null) {
            renderer.renderElement(this, presentation);
            return;
        }
        presentation.setItemText(lookupString);
        presentation.setIcon(icon);
        presentation.setTailText(tailText, null);
        // The grayed flag is not passed on here, unlike the IDE, which shows the type text grayed.
        presentation.setTypeText(typeText);
    }

    private LookupElementBuilder copy() {
        LookupElementBuilder copy = new LookupElementBuilder(lookupString);
        copy.icon = icon;
        copy.tailText = tailText;
        copy.typeText = typeText;
        copy.typeGrayed = typeGrayed;
        copy.caseSensitive = caseSensitive;
        copy.renderer = renderer;
        return copy;
    }
}
