// Stand-in for the IDE host.
package com.intellij.openapi.fileTypes;

import com.intellij.ui.IconManager;

/** File types by extension; each type only has its icon, named after the extension. */
public class FileTypeManager {
    private static final FileTypeManager INSTANCE = new FileTypeManager();

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    public FileType getFileTypeByFileName(String fileName) {
        String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "Text";
        return () -> new IconManager.NamedIcon("FileTypes." + extension);
    }
}
