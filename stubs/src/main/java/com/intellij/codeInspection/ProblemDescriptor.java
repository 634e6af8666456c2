// Stand-in for the IDE host.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface ProblemDescriptor {
    /** A problem on a range of the element. */
    record Problem(PsiElement element, TextRange rangeInElement, String message, ProblemHighlightType highlightType)
        implements ProblemDescriptor {
    }
}
