// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CompletionContributor {
    private final List<Map.Entry<ElementPattern<? extends PsiElement>, CompletionProvider<CompletionParameters>>> providers = new ArrayList<>();

    /** Runs the providers registered with extend whose place accepts the position. */
    public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
        for (var provider : providers) {
            if (provider.getKey().accepts(parameters.getPosition())) provider.getValue().addCompletions(parameters, new ProcessingContext(), result);
        }
    }

    public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place,
                             CompletionProvider<CompletionParameters> provider) {
        // The completion type is dropped here, unlike the IDE, which runs a provider only for its
        // own type.
        providers.add(Map.entry(place, provider));
    }
}
