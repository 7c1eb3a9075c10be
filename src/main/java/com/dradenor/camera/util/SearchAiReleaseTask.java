/*
 * Runnable that calls SearchAIHelper.release() each time it runs.
 */
package com.dradenor.camera.util;

public final class SearchAiReleaseTask implements Runnable {
    @Override
    public final void run() {
        SearchAIHelper.release();
    }
}
