// Stand-in for the IDE host.
package com.intellij.openapi.util;

public class TextRange {
    private final int start;
    private final int end;

    /**
     * There is no check that 0 <= start <= end, while the platform's constructor asserts it.
     */
    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static TextRange create(int start, int end) {
        return new TextRange(start, end);
    }

    public static TextRange from(int offset, int length) {
        return new TextRange(offset, offset + length);
    }

    public int getStartOffset() {
        return start;
    }

    public int getEndOffset() {
        return end;
    }

    public int getLength() {
        return end - start;
    }

    public boolean isEmpty() {
        return start == end;
    }

    public TextRange shiftRight(int delta) {
        return new TextRange(start + delta, end + delta);
    }

    public boolean contains(int offset) {
        return start <= offset && offset < end;
    }

    public boolean containsOffset(int offset) {
        return start <= offset && offset <= end;
    }

    public String substring(String text) {
        return text.substring(start, end);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextRange r && r.start == start && r.end == end;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }

    @Override
    public String toString() {
        return "(" + start + "," + end + ")";
    }
}
