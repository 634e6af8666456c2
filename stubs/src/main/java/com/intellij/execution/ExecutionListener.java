// Stand-in for the IDE host.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

public interface ExecutionListener {
    void processStarted(String executorId, ExecutionEnvironment env, ProcessHandler handler);
}
