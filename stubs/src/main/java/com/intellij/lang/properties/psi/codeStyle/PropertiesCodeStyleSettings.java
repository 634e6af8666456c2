// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.codeStyle;

import com.intellij.openapi.project.Project;

public class PropertiesCodeStyleSettings {
    public static PropertiesCodeStyleSettings getInstance(Project project) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public char getDelimiter() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
