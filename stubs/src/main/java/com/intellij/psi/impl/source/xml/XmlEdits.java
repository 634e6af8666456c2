// Stand-in for the IDE host.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

/** Changes of the XML tree, made as edits of the file's text, which is written to disk and parsed anew. */
public final class XmlEdits {
    private XmlEdits() {
    }

    /** Adds an empty tag to parent: before or after anchor, or as its last content when anchor is null. */
    public static void addSubTag(XmlTag parent, String name, XmlTag anchor, boolean before) {
        String tag = "<" + name + "/>";
        if (anchor == null) {
            setContent(parent, "\n" + indent(parent) + "    " + tag + "\n" + indent(parent), false);
        } else {
            int at = before ? anchor.getTextRange().getStartOffset() : anchor.getTextRange().getEndOffset();
            replace(parent, at, at, before ? tag + "\n" + indent(anchor) : "\n" + indent(anchor) + tag);
        }
    }

    /** Sets the attribute's value, adding the attribute after the last one when it is missing. */
    public static void setAttribute(XmlTag tag, String name, String value) {
        XmlAttribute attribute = tag.getAttribute(name);
        String text = name + "=\"" + escape(value).replace("\"", "&quot;") + "\"";
        if (attribute == null) replace(tag, attributesEnd(tag), attributesEnd(tag), " " + text);
        else replace(tag, attribute.getTextRange().getStartOffset(), attribute.getTextRange().getEndOffset(), text);
    }

    /** Replaces the tag's content by the text. */
    public static void setText(XmlTag tag, String text) {
        setContent(tag, escape(text), true);
    }

    /** Puts the content in place of all content, or of the white space before the end tag. */
    private static void setContent(XmlTag tag, String content, boolean all) {
        String text = tag.getContainingFile().getText();
        int head = text.indexOf('>', attributesEnd(tag)) + 1;
        if (text.startsWith("/>", head - 2)) {
            replace(tag, head - 2, head, ">" + content + "</" + tag.getName() + ">");
            return;
        }
        int close = text.lastIndexOf("</", tag.getTextRange().getEndOffset());
        int from = all ? head : close;
        while (from > head && Character.isWhitespace(text.charAt(from - 1))) from--;
        replace(tag, from, close, content);
    }

    /** The offset after the last attribute, or after the name when there is none. */
    private static int attributesEnd(XmlTag tag) {
        XmlAttribute[] attributes = tag.getAttributes();
        return attributes.length == 0 ? tag.getTextRange().getStartOffset() + 1 + tag.getName().length()
            : attributes[attributes.length - 1].getTextRange().getEndOffset();
    }

    /** The white space before the tag on its line. */
    private static String indent(XmlTag tag) {
        String text = tag.getContainingFile().getText();
        int start = tag.getTextRange().getStartOffset();
        String indent = text.substring(text.lastIndexOf('\n', start - 1) + 1, start);
        return indent.isBlank() ? indent : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static void replace(XmlTag tag, int start, int end, String text) {
        PsiFile file = tag.getContainingFile();
        String old = file.getText();
        PsiManager.getInstance(file.getProject()).write(file.getVirtualFile(), old.substring(0, start) + text + old.substring(end));
    }
}
