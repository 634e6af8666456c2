// Stand-in for the IDE host.
package com.intellij.openapi.editor;

public interface Document {
}
