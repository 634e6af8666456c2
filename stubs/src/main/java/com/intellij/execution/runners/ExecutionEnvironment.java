// Stand-in for the IDE host.
package com.intellij.execution.runners;

import com.intellij.openapi.project.Project;

/** What a run configuration runs in: here only its project. */
public final class ExecutionEnvironment {
    private final Project project;

    public ExecutionEnvironment(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }
}
