// Stand-in for the IDE host.
package com.intellij.ide.projectView;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.ProjectViewUpdateCause;

/** The stand-in shows no tree, so one stateless view serves every project. */
public final class ProjectView {
    private static final ProjectView INSTANCE = new ProjectView();

    private ProjectView() {
    }

    public static ProjectView getInstance(Project project) {
        return INSTANCE;
    }

    public void refresh(ProjectViewUpdateCause cause) {
    }
}
