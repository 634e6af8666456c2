// Stand-in for the IDE host.
package com.intellij.openapi.application;

import com.intellij.util.ThrowableComputable;
import java.util.concurrent.Callable;

/** The stand-in runs everything on one model, so a read action is a plain call. */
public final class ReadAction {
    public static <T, E extends Throwable> T compute(ThrowableComputable<T, E> action) throws E {
        return action.compute();
    }

    public static <T> NonBlockingReadAction<T> nonBlocking(Callable<? extends T> computation) {
        return new NonBlockingReadAction<>(computation);
    }
}
