// Stand-in for the IDE host.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

public class ProblemsHolder {
    public InspectionManager getManager() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public void registerProblem(ProblemDescriptor problemDescriptor) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public void registerProblem(PsiElement psiElement, TextRange rangeInElement, String descriptionTemplate) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public static String unresolvedReferenceMessage(PsiReference reference) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
