// Stand-in for the IDE host.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public final class ProjectScope {
    public static GlobalSearchScope getProjectScope(Project project) {
        return GlobalSearchScope.projectScope(project);
    }
}
