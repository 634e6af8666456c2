// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The reference providers that a language's psi.referenceContributor extensions register, matched by their patterns. */
public final class References extends PsiReferenceRegistrar {
    private static final Map<String, References> BY_LANGUAGE = new ConcurrentHashMap<>();
    private final List<Map.Entry<ElementPattern<? extends PsiElement>, PsiReferenceProvider>> providers = new ArrayList<>();

    @Override
    public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
        providers.add(Map.entry(pattern, provider));
    }

    /** The references of every provider whose pattern accepts the element, in registration order. */
    public static PsiReference[] of(PsiElement element) {
        References registry = BY_LANGUAGE.computeIfAbsent(element.getLanguage().getID(), language -> {
            References r = new References();
            for (Application.Extension bean : ApplicationManager.getApplication().getExtensionBeans("com.intellij.psi.referenceContributor")) {
                if (language.equals(bean.getAttribute("language"))) ((PsiReferenceContributor) bean.getInstance()).registerReferenceProviders(r);
            }
            return r;
        });
        List<PsiReference> result = new ArrayList<>();
        // Providers are tried in registration order, unlike the IntelliJ Platform, which orders
        // them by priority. The platform also tests each pattern with a ProcessingContext and
        // gives that same context to the provider. Here the pattern gets no context and the
        // provider an empty one.
        for (var entry : registry.providers) {
            if (entry.getKey().accepts(element)) result.addAll(List.of(entry.getValue().getReferencesByElement(element, new ProcessingContext())));
        }
        return result.toArray(PsiReference.EMPTY_ARRAY);
    }
}
