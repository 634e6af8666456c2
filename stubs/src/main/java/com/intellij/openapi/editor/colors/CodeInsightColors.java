// Stand-in for the IDE host.
package com.intellij.openapi.editor.colors;

public interface CodeInsightColors {
    TextAttributesKey ERRORS_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("ERRORS_ATTRIBUTES");
}
