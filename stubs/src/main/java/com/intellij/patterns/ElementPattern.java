// Stand-in for the IDE host.
package com.intellij.patterns;

public interface ElementPattern<T> {
    boolean accepts(Object o);
}
