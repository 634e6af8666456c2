// Stand-in for the IDE host.
package com.intellij.execution.process;

public abstract class ProcessHandler {
    public void addProcessListener(ProcessListener listener) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
