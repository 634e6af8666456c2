// Stand-in for the IDE host.
package com.intellij.util.indexing;

public abstract class IdFilter {
}
