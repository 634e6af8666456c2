// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

/** An element shown like its delegate that, once chosen, is followed by its tail. */
public abstract class TailTypeDecorator extends LookupElementDecorator<LookupElement> {
    private final TailType tailType;

    private TailTypeDecorator(LookupElement delegate, TailType tailType) {
        super(delegate);
        this.tailType = tailType;
    }

    public static TailTypeDecorator withTail(LookupElement element, TailType type) {
        return new TailTypeDecorator(element, type) {};
    }

    public TailType getTailType() {
        return tailType;
    }
}
