// Stand-in for the IDE host.
package com.intellij.psi;

public abstract class PsiRecursiveElementVisitor extends PsiElementVisitor {
    @Override
    public void visitElement(PsiElement element) {
        for (PsiElement child : element.getChildren()) child.accept(this);
    }
}
