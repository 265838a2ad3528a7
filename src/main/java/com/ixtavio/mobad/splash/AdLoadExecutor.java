package com.ixtavio.mobad.splash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs splash loads one at a time on a background thread.
 */
final class AdLoadExecutor {
    /**
     * One thread: a load queued behind another waits for it, which the release tests rely on.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AdLoadExecutor() {
    }

    static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
