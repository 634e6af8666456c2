// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

public enum CompletionType {
    BASIC
}
