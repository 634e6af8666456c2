// Stand-in for the IDE host.
package com.intellij.application.options;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public final class CodeStyle {
    private CodeStyle() {
    }

    /** The host keeps one code style for all files. */
    public static CodeStyleSettings getSettings(PsiFile file) {
        // New default settings each call, unlike the IDE's shared project settings.
        return new CodeStyleSettings();
    }
}
