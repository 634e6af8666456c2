// Stand-in for the IDE host.
package com.intellij.platform.backend.navigation;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.Nullable;

public interface NavigationRequest {
    @Nullable
    static NavigationRequest sourceNavigationRequest(PsiFile file, TextRange range) {
        // This never returns null here, though the IDE may return null.
        return new Source(file, range);
    }

    /** Navigation to the start of the range in the file. */
    record Source(PsiFile file, TextRange range) implements NavigationRequest {
    }
}
