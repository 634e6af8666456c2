// Stand-in for the IDE host.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

// One path segment of a FileReferenceSet.
public class FileReference implements PsiReference {
    @Override
    public PsiElement getElement() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Override
    public TextRange getRangeInElement() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Override
    public PsiElement resolve() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Override
    public Object[] getVariants() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    @Override
    public boolean isSoft() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public boolean isLast() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public int getIndex() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public String getFileNameToCreate() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
