// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementDecorator;

/** An element shown like its delegate, ranked by its priority (higher first). */
public final class PrioritizedLookupElement extends LookupElementDecorator<LookupElement> {
    private final double priority;

    private PrioritizedLookupElement(LookupElement delegate, double priority) {
        super(delegate);
        this.priority = priority;
    }

    public static LookupElement withPriority(LookupElement element, double priority) {
        return new PrioritizedLookupElement(element, priority);
    }

    public double getPriority() {
        return priority;
    }
}
