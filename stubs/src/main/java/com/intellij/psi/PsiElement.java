// Stand-in for the IDE host.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.search.GlobalSearchScope;

public interface PsiElement extends UserDataHolder {
    PsiElement[] EMPTY_ARRAY = new PsiElement[0];

    Project getProject();

    PsiFile getContainingFile();

    PsiElement getParent();

    PsiElement[] getChildren();

    PsiElement getFirstChild();

    PsiElement getNextSibling();

    String getText();

    TextRange getTextRange();

    int getTextOffset();

    int getTextLength();

    int getStartOffsetInParent();

    boolean isValid();

    Language getLanguage();

    PsiManager getManager();

    PsiReference[] getReferences();

    /** The first of the element's references, or null. */
    default PsiReference getReference() {
        PsiReference[] references = getReferences();
        return references.length == 0 ? null : references[0];
    }

    default PsiElement getNavigationElement() {
        return this;
    }

    default GlobalSearchScope getResolveScope() {
        return GlobalSearchScope.allScope(getProject());
    }

    default void accept(PsiElementVisitor visitor) {
        visitor.visitElement(this);
    }

    ASTNode getNode();
}
