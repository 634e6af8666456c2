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

    PsiReference getReference();

    PsiElement getNavigationElement();

    GlobalSearchScope getResolveScope();

    void accept(PsiElementVisitor visitor);

    ASTNode getNode();
}
