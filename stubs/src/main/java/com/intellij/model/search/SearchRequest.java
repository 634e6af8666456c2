// Stand-in for the IDE host.
package com.intellij.model.search;

public interface SearchRequest {
}
