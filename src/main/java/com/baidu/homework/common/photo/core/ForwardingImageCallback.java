/*
 * Wraps an image-load listener so that the target view gets the loaded image itself before the
 * wrapped listener, which may be null, is told.
 */
package com.baidu.homework.common.photo.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import imageloader.ImageRequestOptions;

public final class ForwardingImageCallback implements ImageRequestOptions.ImageLoadListener {
    /**
     * May be null, and every forwarding call checks it.
     */
    public final ImageRequestOptions.ImageLoadListener delegate;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ForwardingImageCallback(ImageRequestOptions.ImageLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onLoadStart(ImageView target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 19082, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null delegate the call does nothing beyond the patch check.
        if (delegate != null) {
            delegate.onLoadStart(target);
        }
    }

    @Override
    public final void onResourceReady(Drawable resource, ImageView target) {
        if (PatchProxy.proxy(new Object[]{resource, target}, this, changeQuickRedirect, false, 19081, new Class[]{Drawable.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A BitmapDrawable is unwrapped to its bitmap and any other drawable is set as is. An
        // OutOfMemoryError while setting is printed and dropped, so the delegate is still
        // notified.
        try {
            if (resource instanceof BitmapDrawable) {
                target.setImageBitmap(((BitmapDrawable) resource).getBitmap());
            } else {
                target.setImageDrawable(resource);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (delegate != null) {
            delegate.onResourceReady(resource, target);
        }
    }
}
