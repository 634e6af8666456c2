// Stand-in for the IDE host.
package com.intellij.util.text;

import com.intellij.openapi.util.TextRange;
import java.util.LinkedHashSet;
import java.util.Set;
import org.jetbrains.annotations.NotNull;

public final class PlaceholderTextRanges {
    private PlaceholderTextRanges() {
    }

    // Ranges of the text between each prefix and the next suffix, delimiters excluded, in order:
    // "a${x}b${yz}" with "${" and "}" gives 3..4 and 8..10. An unclosed prefix gives no range.
    @NotNull
    public static Set<TextRange> getPlaceholderRanges(@NotNull String s, @NotNull String prefix, @NotNull String suffix) {
        Set<TextRange> ranges = new LinkedHashSet<>();
        int from = 0;
        while (true) {
            int start = s.indexOf(prefix, from);
            if (start < 0) {
                break;
            }
            int contentStart = start + prefix.length();
            int end = s.indexOf(suffix, contentStart);
            if (end < 0) {
                break;
            }
            ranges.add(new TextRange(contentStart, end));
            from = end + suffix.length();
        }
        return ranges;
    }
}
