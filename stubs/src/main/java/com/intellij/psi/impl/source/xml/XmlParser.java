// Stand-in for the IDE host.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlElementType;

/** A small lenient XML parser that builds the PSI tree with exact offsets. */
final class XmlParser {
    private final String text;
    private int pos;

    XmlParser(String text) {
        this.text = text;
    }

    void parse(XmlFileImpl file) {
        XmlNodes.Document document = file.add(new XmlNodes.Document(), 0, text.length());
        while (pos < text.length()) {
            parseContent(document);
            if (pos < text.length()) pos++; // a stray end tag at the top level
        }
    }

    /** Parses comments, processing instructions, tags and text into parent, up to an end tag. */
    private void parseContent(CompositePsiElement parent) {
        while (pos < text.length() && !text.startsWith("</", pos)) {
            int start = pos;
            if (text.startsWith("<!--", pos)) {
                skipPast("-->");
                parent.add(new XmlNodes.Element(XmlElementType.XML_COMMENT), start, pos);
            } else if (text.startsWith("<?", pos) || text.startsWith("<!", pos) && !text.startsWith("<![CDATA[", pos)) {
                skipPast(">");
                parent.add(new XmlNodes.Element(XmlElementType.XML_PROLOG), start, pos);
            } else if (text.charAt(pos) == '<' && !text.startsWith("<![CDATA[", pos)) {
                parseTag(parent);
            } else {
                parseText(parent);
            }
        }
    }

    private void parseText(CompositePsiElement parent) {
        int start = pos;
        java.util.List<int[]> cdata = new java.util.ArrayList<>();
        while (pos < text.length()) {
            if (text.startsWith("<![CDATA[", pos)) {
                int cdataStart = pos;
                skipPast("]]>");
                cdata.add(new int[]{cdataStart, pos});
            } else if (text.charAt(pos) == '<') {
                break;
            } else {
                pos++;
            }
        }
        // Blank text between tags gets no node, so the children do not cover all of the text,
        // while IntelliJ's tree keeps such runs as white-space elements.
        if (cdata.isEmpty() && text.substring(start, pos).isBlank()) return;
        XmlNodes.Text node = parent.add(new XmlNodes.Text(), start, pos);
        for (int[] range : cdata) node.add(new XmlNodes.Element(XmlElementType.XML_CDATA), range[0], range[1]);
    }

    private void parseTag(CompositePsiElement parent) {
        int start = pos++;
        XmlNodes.Tag tag = parent.add(new XmlNodes.Tag(), start, start);
        int nameStart = pos;
        readName();
        tag.add(XmlNodes.token(XmlNodes.NAME), nameStart, pos);
        while (true) {
            skipWhitespace();
            if (pos >= text.length()) {
                tag.finish(pos);
                return;
            }
            if (text.startsWith("/>", pos)) {
                pos += 2;
                tag.finish(pos);
                return;
            }
            if (text.charAt(pos) == '>') {
                pos++;
                break;
            }
            parseAttribute(tag);
        }
        parseContent(tag);
        // Any end tag closes this tag whatever its name, and a mismatched or missing end tag adds
        // no error element, unlike IntelliJ's parser.
        if (text.startsWith("</", pos)) {
            pos += 2;
            int endNameStart = pos;
            readName();
            tag.add(XmlNodes.token(XmlNodes.NAME), endNameStart, pos);
            skipPast(">");
        }
        tag.finish(pos);
    }

    private void parseAttribute(XmlNodes.Tag tag) {
        int start = pos;
        readName();
        if (pos == start) {
            pos++; // not a name: skip the character
            return;
        }
        XmlNodes.Attribute attribute = tag.add(new XmlNodes.Attribute(), start, start);
        attribute.add(XmlNodes.token(XmlNodes.NAME), start, pos);
        int afterName = pos;
        skipWhitespace();
        if (pos < text.length() && text.charAt(pos) == '=') {
            pos++;
            skipWhitespace();
            int valueStart = pos;
            if (pos < text.length() && (text.charAt(pos) == '"' || text.charAt(pos) == '\'')) {
                int close = text.indexOf(text.charAt(pos), pos + 1);
                pos = close < 0 ? text.length() : close + 1;
            } else {
                while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != '>') pos++;
            }
            attribute.add(new XmlNodes.AttributeValue(), valueStart, pos);
        } else {
            pos = afterName;
        }
        attribute.finish(pos);
    }

    private void readName() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != ':' && c != '-' && c != '.') break;
            pos++;
        }
    }

    private void skipWhitespace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private void skipPast(String end) {
        int i = text.indexOf(end, pos);
        pos = i < 0 ? text.length() : i + end.length();
    }
}
