// Stand-in for the IDE host.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

public class CodeStyleSettings {
    public int getRightMargin(Language language) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
