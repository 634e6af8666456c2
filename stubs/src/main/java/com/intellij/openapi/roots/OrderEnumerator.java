// Stand-in for the IDE host.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

/** The module's order entries; a project's one module has no dependencies and no SDK. */
public final class OrderEnumerator {
    private final Module module;

    OrderEnumerator(Module module) {
        this.module = module;
    }

    public OrderEnumerator recursively() {
        return this;
    }

    public OrderEnumerator exportedOnly() {
        return this;
    }

    public OrderEnumerator withoutSdk() {
        return this;
    }

    public OrderRootsEnumerator sources() {
        return new OrderRootsEnumerator(module);
    }
}
