// Stand-in for the IDE host.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

public class PathUtilRt {
    // The last segment of a path with / or \ separators, ignoring trailing separators: "db/a.xml" gives "a.xml".
    @NotNull
    public static String getFileName(@NotNull String path) {
        int end = path.length();
        while (end > 0 && isSeparator(path.charAt(end - 1))) {
            end--;
        }
        int start = end;
        while (start > 0 && !isSeparator(path.charAt(start - 1))) {
            start--;
        }
        return path.substring(start, end);
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\';
    }
}
