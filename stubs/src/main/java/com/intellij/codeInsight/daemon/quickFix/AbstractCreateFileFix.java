// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

/** Base of fixes creating a missing file at a NewFileLocation. */
public abstract class AbstractCreateFileFix implements LocalQuickFix {
    private final NewFileLocation location;
    protected String myNewFileName;
    protected boolean myIsAvailable;
    protected long myIsAvailableTimeStamp;

    /**
     * The element and the fix key are ignored here, whereas the IDE class keeps both and builds
     * its text from the key.
     */
    protected AbstractCreateFileFix(PsiElement element, NewFileLocation location, String fixLocaleKey) {
        this.location = location;
        this.myNewFileName = location.newFileName();
    }

    public String getText() {
        return getFamilyName();
    }

    public boolean startInWriteAction() {
        return true;
    }

    public IntentionPreviewInfo generatePreview(Project project, Editor editor, PsiFile psiFile) {
        return IntentionPreviewInfo.EMPTY;
    }

    /** Applies the fix: makes the location's subdirectories and creates the file there. */
    public void invoke(Project project) {
        apply(project, () -> {
            try {
                Path dir = location.directory().getVirtualFile().toNioPath();
                for (String name : location.subdirectories()) dir = Files.createDirectories(dir.resolve(name));
                return PsiManager.getInstance(project).findDirectory(VirtualFile.of(dir));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, null);
    }

    protected abstract void apply(Project project, Supplier<? extends PsiDirectory> targetDirectory, @Nullable Editor editor);
}
