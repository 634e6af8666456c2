// Stand-in for the IDE host.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.PsiElement;

/** The stand-in computes each value anew on every request, so no value outlives its dependencies. */
public final class CachedValuesManager {
    private static final CachedValuesManager INSTANCE = new CachedValuesManager();

    public static CachedValuesManager getManager(Project project) {
        return INSTANCE;
    }

    public <T> T getCachedValue(UserDataHolder dataHolder, Key<CachedValue<T>> key, CachedValueProvider<T> provider, boolean trackValue) {
        return provider.compute().getValue();
    }

    public static <T> T getCachedValue(PsiElement element, CachedValueProvider<T> provider) {
        return provider.compute().getValue();
    }
}
