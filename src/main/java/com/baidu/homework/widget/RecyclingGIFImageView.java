/*
 * Image view that loads through the inherited bind pipeline and reports a per-load value to an
 * optional Long callback. checkAttr turns off the layer type and reloads the corner radius from
 * XML. bind wraps the caller's listener so that each success notifies downloadListener first and
 * then the caller. The wrapper reads downloadListener when a load finishes, not when bind starts,
 * so setLoadListener can be called at any time.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.view.View;
import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.CallBack;

import imageloader.FrameAnimatable;

@Deprecated
public class RecyclingGIFImageView extends RoundRecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while it is null, successful loads are not reported. Set through setLoadListener.
     */
    private CallBack<Long> downloadListener;

    public RecyclingGIFImageView(Context context) {
        super(context);
    }

    public RecyclingGIFImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclingGIFImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void checkAttr(AttributeSet attributeSet) {
        if (PatchProxy.proxy(new Object[]{attributeSet}, this, changeQuickRedirect, false, 25359, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent's attribute handling runs first, so the radius read below overrides any value
        // the parent set.
        super.checkAttr(attributeSet);
        setLayerType(View.LAYER_TYPE_NONE, null);
        if (attributeSet != null) {
            // Reads the corner radius attribute
            TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(attributeSet, new int[]{2130968671});
            // Falls back to 0 when the XML does not define the attribute; the typed array is
            // recycled right after reading, as the platform requires.
            this.cornerRadius = obtainStyledAttributes.getDimensionPixelSize(0, 0);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void bind(String str, int i, int i2, KeyedBitmapTransformation iVar, RecyclingImageView.ImageLoadListener imageLoadListener, int i3) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), iVar, imageLoadListener, new Integer(i3)}, this, changeQuickRedirect, false, 25360, new Class[]{String.class, Integer.TYPE, Integer.TYPE, KeyedBitmapTransformation.class, RecyclingImageView.ImageLoadListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's listener is replaced by a wrapper; the last argument i3 is passed through
        // unchanged.
        super.bind(str, i, i2, iVar, new RecyclingImageView.ImageLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
                if (!PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 25361, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                    if (RecyclingGIFImageView.this.downloadListener != null) {
                        // The value is the frame count times 1024, e.g. 12 frames give 12288; a
                        // drawable that is not FrameAnimatable reports 0.
                        long size = drawable instanceof FrameAnimatable ? ((FrameAnimatable) drawable).getFrameCount() * 1024 : 0L;
                        RecyclingGIFImageView.this.downloadListener.call(size);
                    }
                    // The caller's listener may be null; when present it gets the same drawable
                    // and view, after downloadListener.
                    if (imageLoadListener != null) {
                        imageLoadListener.onLoadSuccess(drawable, recyclingImageView);
                    }
                }
            }

            @Override
            public final void onLoadFailed(RecyclingImageView recyclingImageView) {
                // A failure is only forwarded and never reaches downloadListener.
                if (!PatchProxy.proxy(new Object[]{recyclingImageView}, this, changeQuickRedirect, false, 25362, new Class[]{RecyclingImageView.class}, Void.TYPE).isSupported && imageLoadListener != null) {
                    imageLoadListener.onLoadFailed(recyclingImageView);
                }
            }
        }, i3);
    }

    /**
     * Replaces any earlier callback, and passing null stops reporting. It also applies to loads
     * that were already started.
     */
    public void setLoadListener(CallBack<Long> callBack) {
        this.downloadListener = callBack;
    }
}
