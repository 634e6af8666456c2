// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public class CompletionResultSet {
    public void consume(LookupElement element) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public void addAllElements(Iterable<? extends LookupElement> elements) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
