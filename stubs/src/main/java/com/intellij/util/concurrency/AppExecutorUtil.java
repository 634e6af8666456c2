// Stand-in for the IDE host.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;

public final class AppExecutorUtil {
    private AppExecutorUtil() {
    }

    public static ExecutorService getAppExecutorService() {
        throw new UnsupportedOperationException("stand-in: not yet");
    }
}
