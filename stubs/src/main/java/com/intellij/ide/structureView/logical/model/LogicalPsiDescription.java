// Stand-in for the IDE host.
package com.intellij.ide.structureView.logical.model;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogicalPsiDescription {
    @Nullable
    PsiElement getSuitableElement(@NotNull PsiElement psiElement);
}
