// Stand-in for the IDE host.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;

public final class ProjectUtil {
    public static Module[] getModules(Project project) {
        return project.getModules();
    }
}
