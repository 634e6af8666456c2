// Stand-in for the IDE host.
package com.intellij.codeInsight.intention.preview;

public interface IntentionPreviewInfo {
    // No preview.
    IntentionPreviewInfo EMPTY = new IntentionPreviewInfo() {
    };
}
