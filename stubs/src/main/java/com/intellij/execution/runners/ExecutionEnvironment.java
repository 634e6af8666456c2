// Stand-in for the IDE host.
package com.intellij.execution.runners;

public final class ExecutionEnvironment {
}
