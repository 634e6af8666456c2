// Stand-in for the IDE host.
package com.intellij.codeInspection;

public enum ProblemHighlightType {
    LIKE_UNKNOWN_SYMBOL
}
