// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlText;

public final class ElementManipulators {
    private ElementManipulators() {
    }

    public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
        // XmlText: its text, inside the CDATA markers when one CDATA section holds it
        if (element instanceof XmlText) return e -> {
            String text = e.getText();
            int from = text.indexOf("<![CDATA["), to = text.lastIndexOf("]]>");
            boolean cdata = from >= 0 && to > from && text.substring(0, from).isBlank() && text.substring(to + 3).isBlank();
            return cdata ? new TextRange(from + 9, to) : new TextRange(0, text.length());
        };
        // XmlAttributeValue: the value without its quotes
        if (element instanceof XmlAttributeValue) return e -> ((XmlAttributeValue) e).getValueTextRange().shiftRight(-e.getTextRange().getStartOffset());
        // Other elements throw here; the IDE gives null when no manipulator exists.
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static TextRange getValueTextRange(PsiElement element) {
        return getManipulator(element).getRangeInElement(element);
    }
}
