/*
 * Gives startup code the shared pool that DispatcherExecutor creates on first use.
 */
package com.homework.launchmanager.executor;

import java.util.concurrent.Executor;

/** Executors for startup work. */
public class LaunchExecutors {

    public static Executor backgroundExecutor() {
        return DispatcherExecutor.getExecutorService();
    }
}
