// Stand-in for the IDE host.
package com.intellij.platform.backend.presentation;

public interface TargetPresentation {
    static TargetPresentationBuilder builder(String presentableText) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
