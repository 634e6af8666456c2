// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;

public abstract class CompletionContributor {
    public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place,
                             CompletionProvider<CompletionParameters> provider) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
