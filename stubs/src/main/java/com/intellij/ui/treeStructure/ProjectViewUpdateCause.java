// Stand-in for the IDE host.
package com.intellij.ui.treeStructure;

public enum ProjectViewUpdateCause {
    PLUGIN_SPRING
}
