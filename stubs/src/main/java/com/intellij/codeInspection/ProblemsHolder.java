// Stand-in for the IDE host.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import java.util.ArrayList;
import java.util.List;

/** Collects the problems an inspection's visitor registers. */
public class ProblemsHolder {
    private final InspectionManager manager = new InspectionManager() {};
    private final List<ProblemDescriptor> results = new ArrayList<>();

    public InspectionManager getManager() {
        return manager;
    }

    public void registerProblem(ProblemDescriptor problemDescriptor) {
        results.add(problemDescriptor);
    }

    public void registerProblem(PsiElement psiElement, TextRange rangeInElement, String descriptionTemplate) {
        registerProblem(manager.createProblemDescriptor(psiElement, rangeInElement, descriptionTemplate,
                                                        ProblemHighlightType.GENERIC_ERROR_OR_WARNING, true));
    }

    public List<ProblemDescriptor> getResults() {
        return results;
    }

    /**
     * Always the generic text here; the IDE uses the reference's own unresolved message when it
     * provides one.
     */
    public static String unresolvedReferenceMessage(PsiReference reference) {
        return "Cannot resolve symbol '" + reference.getRangeInElement().substring(reference.getElement().getText()) + "'";
    }
}
