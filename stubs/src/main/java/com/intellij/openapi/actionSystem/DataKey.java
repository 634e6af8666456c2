// Stand-in for the IDE host.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public final class DataKey<T> {
    private final String name;

    private DataKey(String name) {
        this.name = name;
    }

    public static <T> DataKey<T> create(@NotNull String name) {
        // New key per call; the IDE caches by name.
        return new DataKey<>(name);
    }

    public String getName() {
        return name;
    }
}
