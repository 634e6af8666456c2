// Stand-in for the IDE host.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;

public abstract class AbstractDocumentationProvider {
    /**
     * Abstract here; in the IDE this method is optional and returns null unless overridden.
     */
    public abstract String generateDoc(PsiElement element, PsiElement originalElement);
}
