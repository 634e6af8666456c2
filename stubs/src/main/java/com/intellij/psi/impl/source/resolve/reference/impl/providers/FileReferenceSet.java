// Stand-in for the IDE host.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import java.util.Collection;

// Splits a path text into one FileReference per segment.
public class FileReferenceSet {
    public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider,
                            boolean caseSensitive, boolean endingSlashNotAllowed) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public FileReferenceSet(PsiElement element) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public PsiElement getElement() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public PsiReference[] getAllReferences() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public boolean isSoft() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public boolean isAbsolutePathReference() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public boolean absoluteUrlNeedsStartSlash() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Collection<PsiFileSystemItem> computeDefaultContexts() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
