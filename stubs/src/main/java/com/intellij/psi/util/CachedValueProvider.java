// Stand-in for the IDE host.
package com.intellij.psi.util;

import java.util.Collection;

@FunctionalInterface
public interface CachedValueProvider<T> {
    Result<T> compute();

    final class Result<T> {
        private final T value;

        private Result(T value) {
            this.value = value;
        }

        /**
         * Drops the dependencies that the real Result keeps for invalidation.
         */
        public static <T> Result<T> create(T value, Object... dependencies) {
            return new Result<>(value);
        }

        public static <T> Result<T> create(T value, Collection<?> dependencies) {
            return new Result<>(value);
        }

        public T getValue() {
            return value;
        }
    }
}
