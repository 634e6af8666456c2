// Stand-in for the IDE host.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;
import org.jetbrains.annotations.Nullable;

public interface FileType {
    @Nullable
    Icon getIcon();
}
