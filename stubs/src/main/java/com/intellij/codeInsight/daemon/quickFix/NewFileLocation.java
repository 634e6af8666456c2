// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.psi.PsiDirectory;
import java.util.List;

/** Where a quick fix may create a missing file: a directory, the subdirectories to make in it, the name. */
public record NewFileLocation(PsiDirectory directory, List<String> subdirectories, String newFileName) {
}
