package com.baidu.homework.activity.midario.fragment;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

/**
 * Sets the book-detail fragment's center region and loads its image (mode 0).
 */
public final class CenterRegionUpdater implements Runnable {
    public final int mode;
    public final Object target;

    public CenterRegionUpdater(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            default: {
                MidaRioBookDetailFragment fragment = (MidaRioBookDetailFragment) this.target;
                // Nothing runs once the fragment is detached, so a late post of this runnable
                // neither sets a region nor loads an image.
                if (!PatchProxy.proxy(new Object[]{fragment}, null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10187,
                        new Class[]{MidaRioBookDetailFragment.class}, void.class).isSupported
                        && !fragment.isDetached()) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Region spans the screen width, from the top down to 120dp above the bottom of the content view
                        RectF region = new RectF();
                        region.left = 0.0F;
                        region.right = DisplayUtils.getScreenMetrics(context).widthPixels;
                        region.top = 0.0F;
                        View contentView = fragment.contentLayout;
                        // With a 2000px content view at density 3, dp2px(120) is 360, so bottom is
                        // 1640. A missing content view gives a negative bottom.
                        region.bottom = (float) (contentView != null ? contentView.getHeight() : 0) - DisplayUtils.dpToPx(context, 120.0F);
                        BookDetailCompleteTouchImageView imageView = fragment.bookImageView;
                        if (imageView != null) {
                            imageView.setCenterRegion(region);
                        }
                    }
                    // loadImage still runs when the context is null; the center region is then
                    // left as it was.
                    fragment.loadImage();
                }
                return;
            }
            // Other modes ran the printer's Bluetooth schedule, which the printer's connection
            // manager runs itself; nothing builds them here.
        }
    }
}
