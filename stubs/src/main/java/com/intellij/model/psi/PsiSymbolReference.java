// Stand-in for the IDE host.
package com.intellij.model.psi;

import com.intellij.model.Symbol;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.Collection;

public interface PsiSymbolReference {
    PsiElement getElement();

    TextRange getRangeInElement();

    Collection<? extends Symbol> resolveReference();
}
