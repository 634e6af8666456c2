// Stand-in for the IDE host.
package com.intellij.ide.projectView;

import com.intellij.openapi.project.Project;

public abstract class ProjectViewNode<T> {
    private final Project project;
    private final T value;

    protected ProjectViewNode(Project project, T value) {
        this.project = project;
        this.value = value;
    }

    public Project getProject() {
        return project;
    }

    public T getValue() {
        return value;
    }
}
