// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
    public PsiElement getPosition() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public PsiFile getOriginalFile() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public Editor getEditor() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
