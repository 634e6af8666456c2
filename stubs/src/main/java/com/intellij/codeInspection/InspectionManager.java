// Stand-in for the IDE host.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public abstract class InspectionManager {
    public ProblemDescriptor createProblemDescriptor(PsiElement psiElement, TextRange rangeInElement,
                                                     String descriptionTemplate, ProblemHighlightType highlightType,
                                                     boolean onTheFly) {
        // onTheFly is dropped here; the IDE's descriptor keeps it.
        return new ProblemDescriptor.Problem(psiElement, rangeInElement, descriptionTemplate, highlightType);
    }
}
