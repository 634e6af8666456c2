// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class LookupElement extends UserDataHolderBase {
    public abstract String getLookupString();

    /** Fills what the completion list shows for the element; by default its lookup string. */
    public void renderElement(LookupElementPresentation presentation) {
        presentation.setItemText(getLookupString());
    }
}
