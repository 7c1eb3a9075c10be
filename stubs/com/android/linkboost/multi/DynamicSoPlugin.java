// Stand-in for the multipath network acceleration SDK (com.android.linkboost, not served by any registry): how it has
// its native library loaded by the app.
package com.android.linkboost.multi;

public interface DynamicSoPlugin {
    /** Told whether the native library could be loaded. */
    interface LoadListener {
        void success();

        void failure(String errorMessage);
    }

    void init(LoadListener loadListener);

    void loadLibrary();
}
