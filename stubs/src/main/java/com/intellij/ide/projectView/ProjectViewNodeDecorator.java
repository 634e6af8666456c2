// Stand-in for the IDE host.
package com.intellij.ide.projectView;

public interface ProjectViewNodeDecorator {
    void decorate(ProjectViewNode<?> node, PresentationData data);
}
