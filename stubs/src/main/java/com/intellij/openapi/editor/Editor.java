// Stand-in for the IDE host.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor {
    Project getProject();
}
