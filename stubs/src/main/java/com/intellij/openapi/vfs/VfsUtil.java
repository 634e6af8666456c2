// Stand-in for the IDE host.
package com.intellij.openapi.vfs;

import java.nio.file.Path;

public final class VfsUtil {
    public static VirtualFile findFile(Path path, boolean refreshIfNeeded) {
        // The refreshIfNeeded flag is ignored, while the platform refreshes its file system when
        // the file is not yet known.
        return VirtualFile.of(path);
    }

    public static String findRelativePath(VirtualFile ancestor, VirtualFile file, char separator) {
        return VfsUtilCore.findRelativePath(ancestor, file, separator);
    }

    public static VirtualFile getRootFile(VirtualFile file) {
        VirtualFile root = file;
        while (root.getParent() != null) root = root.getParent();
        return root;
    }

    public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
        if (ancestor.toNioPath().getFileSystem() != file.toNioPath().getFileSystem()) return false;
        return file.toNioPath().startsWith(ancestor.toNioPath()) && !(strict && ancestor.equals(file));
    }

    /** Compares '/'-separated paths segment by segment. */
    public static boolean isEqualOrAncestor(String ancestorPath, String path) {
        String ancestor = ancestorPath.endsWith("/") ? ancestorPath.substring(0, ancestorPath.length() - 1) : ancestorPath;
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }
}
