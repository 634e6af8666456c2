// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

public class FileTemplateGroupDescriptor {
    private final String title;
    private final Icon icon;
    private final FileTemplateDescriptor[] templates;

    public FileTemplateGroupDescriptor(String title, Icon icon, FileTemplateDescriptor... templates) {
        this.title = title;
        this.icon = icon;
        this.templates = templates;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public FileTemplateDescriptor[] getTemplates() {
        return templates;
    }
}
