// Stand-in for the IDE host.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;

public interface Library {
    String[] getUrls(OrderRootType rootType);
}
