/*
 * Runnable that calls NLog.flush, so a flush can be handed to any API that takes a Runnable.
 */
package com.dradenor.nlog.core;

public final class NLogFlushTask implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        NLog.flush();
    }
}
