// Stand-in for the IDE host.
package com.intellij.model;

public interface Symbol {
    Pointer<? extends Symbol> createPointer();
}
