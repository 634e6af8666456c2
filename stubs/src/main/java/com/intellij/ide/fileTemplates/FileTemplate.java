// Stand-in for the IDE host.
package com.intellij.ide.fileTemplates;

public interface FileTemplate {
}
