package com.homework.lib_datareport.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reporting work runs one task at a time on its own background thread.
 */
public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "datareport");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
