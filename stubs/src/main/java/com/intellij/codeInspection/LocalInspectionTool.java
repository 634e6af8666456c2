// Stand-in for the IDE host.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
    /**
     * Abstract here; the IDE class gives a default.
     */
    public abstract String getGroupDisplayName();

    public abstract PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly);
}
