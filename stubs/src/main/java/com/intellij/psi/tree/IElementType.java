// Stand-in for the IDE host.
package com.intellij.psi.tree;

public class IElementType {
    private final String debugName;

    /**
     * Takes no language and is not registered, unlike the real constructor.
     */
    public IElementType(String debugName) {
        this.debugName = debugName;
    }

    @Override
    public String toString() {
        return debugName;
    }
}
