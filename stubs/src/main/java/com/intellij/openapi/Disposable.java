// Stand-in for the IDE host.
package com.intellij.openapi;

public interface Disposable {
    void dispose();
}
