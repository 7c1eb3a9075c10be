/*
 * Wraps a CyberPlayer.SnapshotCallback as the l0_2 type, forwarding each bitmap unchanged and
 * doing nothing when the callback is null.
 */
package com.component.video;

import android.graphics.Bitmap;

import com.baidu.cyberplayer.sdk.l0_2;

public class SnapshotCallbackAdapter implements l0_2 {
    final CyberPlayer.SnapshotCallback callback;
    final CyberPlayer owner;

    public SnapshotCallbackAdapter(CyberPlayer cyberPlayer, CyberPlayer.SnapshotCallback snapshotCallback) {
        owner = cyberPlayer;
        callback = snapshotCallback;
    }

    @Override
    public void onSnapShotComplete(Bitmap bitmap) {
        if (callback != null) {
            callback.onSnapshot(bitmap);
        }
    }
}
