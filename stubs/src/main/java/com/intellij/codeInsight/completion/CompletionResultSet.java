// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import java.util.List;

/** Collects the elements whose lookup string starts with the prefix typed before the caret, ignoring case. */
public class CompletionResultSet {
    private final String prefix;
    private final List<LookupElement> elements;

    public CompletionResultSet(String prefix, List<LookupElement> elements) {
        this.prefix = prefix;
        this.elements = elements;
    }

    public void consume(LookupElement element) {
        if (element.getLookupString().regionMatches(true, 0, prefix, 0, prefix.length())) elements.add(element);
    }

    public void addAllElements(Iterable<? extends LookupElement> elements) {
        for (LookupElement element : elements) consume(element);
    }
}
