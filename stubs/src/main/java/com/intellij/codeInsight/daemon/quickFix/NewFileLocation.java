// Stand-in for the IDE host.
package com.intellij.codeInsight.daemon.quickFix;

// Where a quick fix may create a missing file.
public class NewFileLocation {
}
