// Stand-in for the IDE host.
package com.intellij.model.psi;

public interface PsiSymbolReferenceHints {
}
