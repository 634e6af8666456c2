// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import java.util.Properties;
import org.jetbrains.annotations.NotNull;

public final class FileTemplateUtil {
    private FileTemplateUtil() {
    }

    @NotNull
    public static PsiElement createFromTemplate(@NotNull FileTemplate template, String fileName, Properties props,
                                                @NotNull PsiDirectory directory) throws Exception {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
