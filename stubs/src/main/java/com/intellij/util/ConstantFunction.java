// Stand-in for the IDE host.
package com.intellij.util;

import java.util.function.Function;

// A function that ignores its argument and always returns the same value.
public class ConstantFunction<Param, Result> implements Function<Param, Result> {
    private final Result value;

    public ConstantFunction(Result value) {
        this.value = value;
    }

    @Override
    public Result apply(Param param) {
        return value;
    }
}
