// Stand-in for the IDE host.
package com.intellij.execution.filters;

import org.jetbrains.annotations.Nullable;

public interface Filter {
    Filter[] EMPTY_ARRAY = new Filter[0];

    @Nullable Result applyFilter(String line, int entireLength);

    /** A link over [highlightStartOffset, highlightEndOffset) of the whole console text. */
    final class Result {
        private final int highlightStartOffset;
        private final int highlightEndOffset;
        private final HyperlinkInfo hyperlinkInfo;

        public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo) {
            this.highlightStartOffset = highlightStartOffset;
            this.highlightEndOffset = highlightEndOffset;
            this.hyperlinkInfo = hyperlinkInfo;
        }

        public int getHighlightStartOffset() {
            return highlightStartOffset;
        }

        public int getHighlightEndOffset() {
            return highlightEndOffset;
        }

        public HyperlinkInfo getHyperlinkInfo() {
            return hyperlinkInfo;
        }
    }
}
