/*
 * Loads images through the parent's bind and wraps the caller's listener so that a value is
 * computed from the drawable and passed to an optional CallBack before the caller sees the result.
 * Failures are passed straight through. When attributes are checked, the view sets its layer type
 * to none and reads its corner radius from one styled attribute.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.dradenor.permission.CallBack;

import imageloader.FrameAnimatable;

@Deprecated
public class RecyclingGIFImageView extends RoundRecyclingImageView {

    public RecyclingGIFImageView(Context context) {
        super(context);
    }

    public RecyclingGIFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingGIFImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This field is read when a load succeeds, not when bind is called. A listener set after bind
     * but before success still receives the value, and null means nothing is reported.
     */
    private CallBack<Long> downloadListener;

    public void setLoadListener(CallBack<Long> callBack) {
        this.downloadListener = callBack;
    }

    /**
     * Wraps the given listener so the size of the loaded drawable is reported to the
     * download listener before the callbacks are forwarded.
     */
    @Override
    public void bind(final String url, final int defaultImageId, final int errorImageId,
                     KeyedBitmapTransformation callback, final RecyclingImageView.ImageLoadListener listener,
                     final int requestId) {
        super.bind(url, defaultImageId, errorImageId, callback, new RecyclingImageView.ImageLoadListener() {
            @Override
            public void onLoadSuccess(Drawable drawable, RecyclingImageView view) {
                // The size goes to the download listener before the caller's onLoadSuccess runs.
                // Drawables that are not FrameAnimatable report 0.
                if (downloadListener != null) {
                    // Example: a drawable with 12 frames gives 12 * 1024 = 12288, and the long
                    // literal keeps the product in long arithmetic.
                    long imageSize = drawable instanceof FrameAnimatable
                            ? ((FrameAnimatable) drawable).getFrameCount() * 1024L : 0L;
                    downloadListener.call(imageSize);
                }
                if (listener != null) {
                    listener.onLoadSuccess(drawable, view);
                }
            }

            @Override
            public void onLoadFailed(RecyclingImageView view) {
                // Failures are only forwarded, and the download listener is never called on this
                // path.
                if (listener != null) {
                    listener.onLoadFailed(view);
                }
            }
        }, requestId);
    }

    @Override
    public void checkAttr(AttributeSet attrs) {
        super.checkAttr(attrs);
        // This is set after super.checkAttr, so it takes effect over any layer type chosen there.
        setLayerType(RecyclingGIFImageView.LAYER_TYPE_NONE, null);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{2130968671});
            // Only one attribute is requested, so index 0 is it, and a missing value gives a
            // radius of 0. The array is recycled right after reading, as TypedArray requires.
            cornerRadius = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }
}
