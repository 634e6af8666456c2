// Stand-in for the IDE host.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public class AnActionEvent {
    @NotNull
    public DataContext getDataContext() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
