/*
 * A Runnable whose run switches on the type passed first to the constructor. Only type 0 is
 * handled: it copies a view's bounds onto the video cover page's image and video widgets as their
 * fit region. Any other type throws UnsupportedOperationException when run, not when constructed.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.graphics.Rect;
import android.view.View;

import com.baidu.homework.activity.newhomepage.d_home.widget.VideoCoverTouchImageView;
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoTextureView;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/* Shared runnable body; the type chosen at construction selects the branch. */
public final class UgcCoverFitRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object extra;

    public UgcCoverFitRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object extra = this.extra;
        Object target = this.target;
        switch (i) {
            case 0:
                {
                    UgcEditVideoCoverActivity activity = (UgcEditVideoCoverActivity) target;
                    // extra must be a View. Its left, top, right and bottom are relative to its
                    // parent and are all zero before layout, so the copied region only reflects
                    // real bounds once layout has run.
                    View view = (View) extra;
                    if (!PatchProxy.proxy(new Object[]{activity, view}, null,
                            UgcEditVideoCoverActivity.changeQuickRedirect, true, 4509,
                            new Class[]{UgcEditVideoCoverActivity.class, View.class}, void.class).isSupported) {
                        VideoCoverTouchImageView coverImage = activity.coverImage;
                        if (coverImage != null) {
                            // Each widget gets its own Rect built from the same four bounds. A
                            // null widget is skipped without affecting the other.
                            coverImage.setFitRegion(new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
                        }
                        VideoTextureView videoView = activity.videoView;
                        if (videoView != null) {
                            videoView.setFitRegion(new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
                        }
                    }
                    return;
                }
            default:
                throw new UnsupportedOperationException("other types name the Kotlin-generated class AlraToBDManager$initBaiduSDK$bdAdConfig$1");
        }
    }
}
