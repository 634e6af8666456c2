// Stand-in for the IDE host.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;

public class CodeStyleSettings {
    /** The host keeps one code style: the settings of each language are created on first use. */
    public <T> T getCustomSettings(Class<T> settingsClass) {
        return ApplicationManager.getApplication().getService(settingsClass);
    }

    public int getRightMargin(Language language) {
        // This is fixed at 120; the IDE reads each language's own setting.
        return 120;
    }
}
