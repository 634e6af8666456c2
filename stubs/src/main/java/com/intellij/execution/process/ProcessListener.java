// Stand-in for the IDE host.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessListener {
    void onTextAvailable(ProcessEvent event, Key<?> outputType);
}
