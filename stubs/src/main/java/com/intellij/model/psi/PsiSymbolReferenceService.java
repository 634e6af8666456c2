// Stand-in for the IDE host.
package com.intellij.model.psi;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface PsiSymbolReferenceService {
    /** Asks each psi.symbolReferenceProvider whose host language and host element class fit the element. */
    static PsiSymbolReferenceService getService() {
        return element -> {
            List<PsiSymbolReference> references = new ArrayList<>();
            Application application = ApplicationManager.getApplication();
            for (Application.Extension bean : application.getExtensionBeans("com.intellij.psi.symbolReferenceProvider")) {
                if (element.getLanguage().getID().equals(bean.getAttribute("hostLanguage"))
                    && application.loadClass(bean.getAttribute("hostElementClass")).isInstance(element)) {
                    references.addAll(((PsiSymbolReferenceProvider) bean.getInstance())
                        .getReferences((PsiExternalReferenceHost) element, new PsiSymbolReferenceHints() {}));
                }
            }
            return references;
        };
    }

    Collection<PsiSymbolReference> getReferences(PsiElement element);
}
