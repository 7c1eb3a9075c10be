/*
 * Binder-side progress listener that forwards prefetch status changes to a swappable local
 * listener and drops them while none is set.
 */
package com.baidu.cyberplayer.sdk.remote;

import com.baidu.cyberplayer.sdk.OnPrefetchStatusChangedListener;

public class ProgressResponseBody extends IRemoteProgressListener.Stub {
    private OnPrefetchStatusChangedListener listener;

    public ProgressResponseBody(OnPrefetchStatusChangedListener onPrefetchStatusChangedListener) {
        this.listener = onPrefetchStatusChangedListener;
    }

    /**
     * Returns false when the same instance is already set and true when the field changes; passing
     * null stops forwarding.
     */
    public boolean setListener(OnPrefetchStatusChangedListener onPrefetchStatusChangedListener) {
        if (onPrefetchStatusChangedListener == this.listener) {
            return false;
        }
        this.listener = onPrefetchStatusChangedListener;
        return true;
    }

    @Override
    public void onPrefetchStatusChanged(String str, boolean z, int i, String str2) {
        // The field is read once into a local, so a concurrent setListener cannot make it null
        // between the check and the call.
        OnPrefetchStatusChangedListener onPrefetchStatusChangedListener = this.listener;
        if (onPrefetchStatusChangedListener != null) {
            onPrefetchStatusChangedListener.onPrefetchStatusChanged(str, z, i, str2);
        }
    }
}
