// Stand-in for the IDE host.
package com.intellij.patterns;

public abstract class ObjectPattern<T, Self extends ObjectPattern<T, Self>> implements ElementPattern<T> {
    @Override
    public boolean accepts(Object o) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Self with(PatternCondition<? super T> condition) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
