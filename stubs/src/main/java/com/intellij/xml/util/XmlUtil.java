// Stand-in for the IDE host.
package com.intellij.xml.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlToken;
import org.jetbrains.annotations.Nullable;

public final class XmlUtil {
    private XmlUtil() {
    }

    @Nullable
    public static XmlToken getTokenOfType(PsiElement element, IElementType type) {
        // A null element throws here; the IDE's version returns null.
        for (PsiElement child : element.getChildren()) {
            if (child instanceof XmlToken token && token.getTokenType() == type) return token;
        }
        return null;
    }
}
