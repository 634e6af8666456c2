// Stand-in for the IDE host.
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.Icon;
import org.jetbrains.annotations.Nullable;

public interface FileIconProvider {
    @Nullable Icon getIcon(VirtualFile file, int flags, @Nullable Project project);
}
