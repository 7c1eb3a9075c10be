/*
 * Runnable that calls SearchAIHelper.preload() each time it runs.
 */
package com.dradenor.camera.util;

public final class SearchAiPreloadTask implements Runnable {
    @Override
    public final void run() {
        SearchAIHelper.preload();
    }
}
