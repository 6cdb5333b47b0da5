/*
 * Static front for one thread pool that runs background tasks.
 */
package com.gartavik.banana.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool.
 */
public class ExecutorManager {
    /**
     * A cached pool starts a new thread whenever none is idle, and nothing here shuts it down.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
