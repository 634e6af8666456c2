// Stand-in for the IDE host.
package com.intellij.execution.filters;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import org.jetbrains.annotations.Nullable;

public interface FileHyperlinkInfo extends HyperlinkInfo {
    @Nullable OpenFileDescriptor getDescriptor();
}
