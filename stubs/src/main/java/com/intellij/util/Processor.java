// Stand-in for the IDE host.
package com.intellij.util;

// Handles one item; returning false stops the caller from passing more.
@FunctionalInterface
public interface Processor<T> {
    boolean process(T t);
}
