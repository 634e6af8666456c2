// Stand-in for the IDE host.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

/** The single module of a project; its content root is the project directory. */
public final class Module extends UserDataHolderBase {
    private final Project project;
    private final VirtualFile contentRoot;

    public Module(Project project, VirtualFile contentRoot) {
        this.project = project;
        this.contentRoot = contentRoot;
    }

    public Project getProject() {
        return project;
    }

    public String getName() {
        return project.getName();
    }

    public VirtualFile getContentRoot() {
        return contentRoot;
    }
}
