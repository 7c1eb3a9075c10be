/*
 * Passes playback events from the cover editor's video view into its activity. When the video is
 * ready, videoReady is set and the seek bar's range is sized to the duration. Each frame bitmap
 * becomes the seek bar thumb, and an error clears videoReady again. Each callback runs only when
 * the patch proxy did not handle it, and a missing seek bar just skips the view update.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.graphics.Bitmap;

import com.baidu.homework.activity.newhomepage.d_home.widget.VideoSeekBar;
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoTextureView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VideoCoverCallback implements VideoTextureView.VideoPlaybackListener {
    /**
     * The proxy check in each callback reads this; when a patch takes over a callback, isSupported
     * is true and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose videoReady flag and seek bar these callbacks update.
     */
    public final UgcEditVideoCoverActivity activity;

    public VideoCoverCallback(UgcEditVideoCoverActivity ugcEditVideoCoverActivity) {
        this.activity = ugcEditVideoCoverActivity;
    }

    @Override
    public final void onReady() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4515, new Class[0], Void.TYPE).isSupported) {
            this.activity.videoReady = true;
            VideoSeekBar seekBar = this.activity.seekBar;
            if (seekBar != null) {
                VideoTextureView videoView = this.activity.videoView;
                // Fall back to 100 when the video view is not available yet
                seekBar.setMaxProgress(videoView != null ? videoView.getDuration() : 100);
            }
        }
    }

    @Override
    public final void onFrame(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4517, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            VideoSeekBar seekBar = this.activity.seekBar;
            if (seekBar != null) {
                // With no seek bar the frame is dropped.
                seekBar.setThumb(bitmap, true);
            }
        }
    }

    @Override
    public final void onError(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 4516, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Both error codes are ignored; only the ready flag is cleared, and the seek bar keeps
            // its range and thumb.
            this.activity.videoReady = false;
        }
    }
}
