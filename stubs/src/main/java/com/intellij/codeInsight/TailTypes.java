// Stand-in for the IDE host.
package com.intellij.codeInsight;

public final class TailTypes {
    private TailTypes() {
    }

    public static TailType charType(char c) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
