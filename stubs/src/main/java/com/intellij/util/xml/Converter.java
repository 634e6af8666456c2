// Stand-in for the IDE host.
package com.intellij.util.xml;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Converter<T> {
    @Nullable
    public abstract T fromString(@Nullable String s, @NotNull ConvertContext context);

    @Nullable
    public abstract String toString(@Nullable T t, @NotNull ConvertContext context);
}
