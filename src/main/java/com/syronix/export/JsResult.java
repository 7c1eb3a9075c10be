package com.syronix.export;

/**
 * Receives whether a download or a saved picture went through.
 */
public interface JsResult {
    void downloaderCallback(boolean success);
}
