// Stand-in for the IDE host.
package com.intellij.openapi.roots;

public final class OrderRootType {
    public static final OrderRootType CLASSES = new OrderRootType();
    public static final OrderRootType SOURCES = new OrderRootType();
}
