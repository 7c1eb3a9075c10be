/*
 * Callback with no arguments, used only to signal that something finished.
 */
package com.syronix.router;

public interface RouterCallback {
    void onFinished();
}
