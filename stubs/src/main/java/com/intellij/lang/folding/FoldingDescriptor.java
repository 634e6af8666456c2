// Stand-in for the IDE host.
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.Set;

public class FoldingDescriptor {
    public static final FoldingDescriptor[] EMPTY_ARRAY = new FoldingDescriptor[0];

    private final PsiElement element;
    private final TextRange range;

    public FoldingDescriptor(PsiElement element, TextRange range) {
        this.element = element;
        this.range = range;
    }

    public ASTNode getElement() {
        return element.getNode();
    }

    public TextRange getRange() {
        return range;
    }

    public Set<Object> getDependencies() {
        // Always throws here, whereas the IDE returns the descriptor's dependency set.
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
