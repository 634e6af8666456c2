// Stand-in for the IDE host.
package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;
import org.jetbrains.annotations.NotNull;

public final class CommonProcessors {
    private CommonProcessors() {
    }

    // Keeps every item it is given, in order, and never stops the caller.
    public static class CollectProcessor<T> implements Processor<T> {
        private final Collection<T> results = new ArrayList<>();

        @Override
        public boolean process(T t) {
            results.add(t);
            return true;
        }

        @NotNull
        public Collection<T> getResults() {
            return results;
        }
    }
}
