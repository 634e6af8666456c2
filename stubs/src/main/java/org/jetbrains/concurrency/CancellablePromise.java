// Stand-in for the IDE host.
package org.jetbrains.concurrency;

import java.util.function.Consumer;

public interface CancellablePromise<T> {
    CancellablePromise<T> onSuccess(Consumer<? super T> handler);
}
