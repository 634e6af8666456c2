// Stand-in for the IDE host.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;

public final class PsiModificationTracker {
    private static final PsiModificationTracker INSTANCE = new PsiModificationTracker();

    /**
     * One shared instance without counters for every project, unlike the real per-project service.
     */
    public static PsiModificationTracker getInstance(Project project) {
        return INSTANCE;
    }
}
