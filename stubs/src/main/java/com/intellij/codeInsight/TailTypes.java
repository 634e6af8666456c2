// Stand-in for the IDE host.
package com.intellij.codeInsight;

public final class TailTypes {
    private TailTypes() {
    }

    /** Types the character after the chosen element; shown as that character. */
    public static TailType charType(char c) {
        // It only prints as the character and inserts nothing, unlike the IDE.
        return new TailType() {
            @Override
            public String toString() {
                return String.valueOf(c);
            }
        };
    }
}
