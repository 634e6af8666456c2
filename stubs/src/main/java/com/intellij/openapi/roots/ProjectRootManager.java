// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;

public final class ProjectRootManager {
    private final Project project;

    private ProjectRootManager(Project project) {
        this.project = project;
    }

    public static ProjectRootManager getInstance(Project project) {
        return new ProjectRootManager(project);
    }

    public ProjectFileIndex getFileIndex() {
        return ProjectFileIndex.getInstance(project);
    }
}
