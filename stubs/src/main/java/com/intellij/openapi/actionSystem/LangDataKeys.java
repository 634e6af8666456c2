// Stand-in for the IDE host.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.IdeView;

public final class LangDataKeys {
    public static final DataKey<IdeView> IDE_VIEW = DataKey.create("IDEView");

    private LangDataKeys() {
    }
}
