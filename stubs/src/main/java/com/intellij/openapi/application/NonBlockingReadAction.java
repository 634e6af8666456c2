// Stand-in for the IDE host.
package com.intellij.openapi.application;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import org.jetbrains.concurrency.CancellablePromise;

/** A computation run on an executor; it is dropped when its parent project is disposed first. */
public final class NonBlockingReadAction<T> {
    private final Callable<? extends T> computation;
    private Disposable parent;

    NonBlockingReadAction(Callable<? extends T> computation) {
        this.computation = computation;
    }

    public NonBlockingReadAction<T> expireWith(Disposable parent) {
        this.parent = parent;
        return this;
    }

    public CancellablePromise<T> submit(Executor executor) {
        CompletableFuture<T> future = new CompletableFuture<>();
        executor.execute(() -> {
            // Only a Project parent is checked, and only before the computation starts; the
            // platform expires the action when any Disposable parent is disposed, even mid-run.
            if (parent instanceof Project project && project.isDisposed()) {
                future.cancel(false);
                return;
            }
            try {
                future.complete(computation.call());
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return new CancellablePromise<>() {
            @Override
            public CancellablePromise<T> onSuccess(Consumer<? super T> handler) {
                future.thenAccept(handler);
                return this;
            }
        };
    }
}
