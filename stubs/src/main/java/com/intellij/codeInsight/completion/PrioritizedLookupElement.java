// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public final class PrioritizedLookupElement {
    private PrioritizedLookupElement() {
    }

    public static LookupElement withPriority(LookupElement element, double priority) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
