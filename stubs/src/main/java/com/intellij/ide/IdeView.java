// Stand-in for the IDE host.
package com.intellij.ide;

import com.intellij.psi.PsiDirectory;
import org.jetbrains.annotations.NotNull;

public interface IdeView {
    @NotNull
    PsiDirectory[] getDirectories();
}
