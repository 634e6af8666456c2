// Stand-in for the IDE host.
package com.intellij.codeInspection;

public interface LocalQuickFix {
    String getFamilyName();
}
