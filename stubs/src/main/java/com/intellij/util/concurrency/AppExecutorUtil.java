// Stand-in for the IDE host.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The application's pool for background work; the host can wait until it has none left. */
public final class AppExecutorUtil {
    private static int pending;
    private static final ExecutorService SERVICE = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS,
        new SynchronousQueue<>(), task -> {
            Thread thread = new Thread(task, "app pool");
            thread.setDaemon(true);
            return thread;
        }) {
        @Override
        public void execute(Runnable task) {
            change(1);
            super.execute(() -> {
                try {
                    task.run();
                } finally {
                    change(-1);
                }
            });
        }
    };

    private AppExecutorUtil() {
    }

    public static ExecutorService getAppExecutorService() {
        return SERVICE;
    }

    private static synchronized void change(int delta) {
        pending += delta;
        AppExecutorUtil.class.notifyAll();
    }

    /** Waits until every task handed in has run; returns whether there was any. */
    public static synchronized boolean awaitIdle() throws InterruptedException {
        boolean busy = pending > 0;
        while (pending > 0) AppExecutorUtil.class.wait();
        return busy;
    }
}
