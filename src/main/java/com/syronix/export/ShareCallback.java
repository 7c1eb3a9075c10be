package com.syronix.export;

/**
 * Receives whether a share went through, with the share channel's code.
 */
public interface ShareCallback {
    void shareCallback(boolean isSuccess, int code);
}
