// Stand-in for the IDE host.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataContext {
    @Nullable
    <T> T getData(@NotNull DataKey<T> key);
}
