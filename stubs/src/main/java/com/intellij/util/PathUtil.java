// Stand-in for the IDE host.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PathUtil {
    private PathUtil() {
    }

    // The text after the last dot of the file name, or null without a dot: "a.tar.gz" gives "gz", "a." gives "".
    @Nullable
    public static String getFileExtension(@NotNull String name) {
        String fileName = PathUtilRt.getFileName(name);
        int index = fileName.lastIndexOf('.');
        return index < 0 ? null : fileName.substring(index + 1);
    }
}
