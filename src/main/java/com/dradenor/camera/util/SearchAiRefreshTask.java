/*
 * Runnable that calls SearchAIHelper.refresh() each time it runs.
 */
package com.dradenor.camera.util;

public final class SearchAiRefreshTask implements Runnable {
    @Override
    public final void run() {
        SearchAIHelper.refresh();
    }
}
