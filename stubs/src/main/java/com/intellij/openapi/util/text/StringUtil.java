// Stand-in for the IDE host.
package com.intellij.openapi.util.text;

import com.intellij.openapi.progress.ProcessCanceledException;

public final class StringUtil {
    public static boolean isEmptyOrSpaces(String s) {
        return s == null || s.isBlank();
    }

    /** Keeps the start and the end of the text, with "…" in the middle, within maxLength. */
    public static String shortenTextWithEllipsis(String text, int maxLength, int suffixLength) {
        if (text.length() <= maxLength) return text;
        int prefixLength = maxLength - suffixLength - 1;
        return text.substring(0, Math.max(prefixLength, 0)) + "\u2026" + text.substring(text.length() - suffixLength);
    }

    public static String escapeXmlEntities(String text) {
        // Quotes are left alone, while the platform's version also escapes ' and " characters.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String shortenPathWithEllipsis(String path, int maxLength) {
        return shortenTextWithEllipsis(path, maxLength, Math.max(maxLength / 2, 0));
    }

    /** The text, whose characters throw ProcessCanceledException once delay ms have passed. */
    public static CharSequence newBombedCharSequence(CharSequence sequence, long delay) {
        long deadline = System.currentTimeMillis() + delay;
        return new CharSequence() {
            public int length() {
                return sequence.length();
            }

            public char charAt(int index) {
                if (System.currentTimeMillis() > deadline) throw new ProcessCanceledException();
                return sequence.charAt(index);
            }

            public CharSequence subSequence(int start, int end) {
                return sequence.subSequence(start, end);
            }

            public String toString() {
                return sequence.toString();
            }
        };
    }
}
