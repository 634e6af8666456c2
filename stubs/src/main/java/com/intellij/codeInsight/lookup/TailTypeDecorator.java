// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

public abstract class TailTypeDecorator extends LookupElement {
    public static TailTypeDecorator withTail(LookupElement element, TailType type) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
