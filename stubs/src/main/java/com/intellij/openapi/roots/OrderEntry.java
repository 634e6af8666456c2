// Stand-in for the IDE host.
package com.intellij.openapi.roots;

public interface OrderEntry {
}
