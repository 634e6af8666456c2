// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

/** A template: its name (ending in the extension of the files it makes) and its Velocity text. */
public record FileTemplate(String name, String text) {
    public String getExtension() {
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
