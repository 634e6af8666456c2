// Stand-in for the IDE host.
package com.intellij.execution.process;

public final class ProcessEvent {
    private final String text;

    public ProcessEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
