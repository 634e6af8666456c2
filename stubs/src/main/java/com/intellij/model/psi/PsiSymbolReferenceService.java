// Stand-in for the IDE host.
package com.intellij.model.psi;

import com.intellij.psi.PsiElement;
import java.util.Collection;

public interface PsiSymbolReferenceService {
    static PsiSymbolReferenceService getService() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    Collection<PsiSymbolReference> getReferences(PsiElement element);
}
