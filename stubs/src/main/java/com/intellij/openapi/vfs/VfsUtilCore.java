// Stand-in for the IDE host.
package com.intellij.openapi.vfs;

public class VfsUtilCore {
    /** The path of file relative to ancestor ("" for the same file), or null when file is not under it. */
    public static String findRelativePath(VirtualFile ancestor, VirtualFile file, char separator) {
        if (ancestor == null || file == null || !VfsUtil.isAncestor(ancestor, file, false)) return null;
        String relative = ancestor.toNioPath().relativize(file.toNioPath()).toString();
        return relative.replace(file.toNioPath().getFileSystem().getSeparator().charAt(0), separator);
    }
}
