// Stand-in for the IDE host.
package com.intellij.psi.util;

public interface CachedValue<T> {
    T getValue();
}
