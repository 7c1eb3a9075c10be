/*
 * Runnable that calls NStorage.flush, so a flush can be handed to any API that takes a Runnable.
 */
package com.dradenor.nlog.core;

public final class NStorageFlushTask implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        NStorage.flush();
    }
}
