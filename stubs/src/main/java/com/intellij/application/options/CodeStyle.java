// Stand-in for the IDE host.
package com.intellij.application.options;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public final class CodeStyle {
    private CodeStyle() {
    }

    public static CodeStyleSettings getSettings(PsiFile file) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
