// Stand-in for the IDE host.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** The element at the caret in the completion copy, the file on disk and the editor. */
public class CompletionParameters {
    private final PsiElement position;
    private final Editor editor;

    public CompletionParameters(PsiElement position, Editor editor) {
        this.position = position;
        this.editor = editor;
    }

    public PsiElement getPosition() {
        return position;
    }

    public PsiFile getOriginalFile() {
        return position.getContainingFile().getOriginalFile();
    }

    public Editor getEditor() {
        return editor;
    }
}
