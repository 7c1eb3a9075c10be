package com.syronix.export;

import android.app.Activity;

/**
 * Opens the app's debug page for the hybrid layer.
 */
public interface DebugProvider {
    void openDebugPage(Activity activity);
}
