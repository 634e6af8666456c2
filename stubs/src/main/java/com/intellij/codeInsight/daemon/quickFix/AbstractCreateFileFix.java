// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

// Base of fixes creating a missing file at a NewFileLocation.
public abstract class AbstractCreateFileFix implements LocalQuickFix {
    protected String myNewFileName;
    protected boolean myIsAvailable;
    protected long myIsAvailableTimeStamp;

    protected AbstractCreateFileFix(PsiElement element, NewFileLocation location, String fixLocaleKey) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public String getText() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public boolean startInWriteAction() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public IntentionPreviewInfo generatePreview(Project project, Editor editor, PsiFile psiFile) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    protected abstract void apply(Project project, Supplier<? extends PsiDirectory> targetDirectory, @Nullable Editor editor);
}
