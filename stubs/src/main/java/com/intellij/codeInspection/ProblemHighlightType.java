// Stand-in for the IDE host.
package com.intellij.codeInspection;

/** How a problem is shown; the generic type takes the inspection's level. */
public enum ProblemHighlightType {
    GENERIC_ERROR_OR_WARNING,
    LIKE_UNKNOWN_SYMBOL
}
