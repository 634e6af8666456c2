// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.codeStyle;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** The Properties part of the code style: the key-value delimiter, '=' unless set. */
public class PropertiesCodeStyleSettings {
    private char delimiter = '=';

    public static PropertiesCodeStyleSettings getInstance(Project project) {
        return ApplicationManager.getApplication().getService(CodeStyleSettings.class).getCustomSettings(PropertiesCodeStyleSettings.class);
    }

    public char getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
    }
}
