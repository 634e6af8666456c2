// Stand-in for the IDE host.
package com.intellij.openapi.application;

import com.intellij.openapi.Disposable;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import org.jetbrains.concurrency.CancellablePromise;

public final class NonBlockingReadAction<T> {
    private final Callable<? extends T> computation;

    NonBlockingReadAction(Callable<? extends T> computation) {
        this.computation = computation;
    }

    public NonBlockingReadAction<T> expireWith(Disposable parent) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }

    public CancellablePromise<T> submit(Executor executor) {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
