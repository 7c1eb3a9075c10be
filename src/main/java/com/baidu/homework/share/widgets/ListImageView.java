/*
 * An image view that sizes itself to an image's aspect ratio within pixel bounds for width and
 * height, then loads the image into that box. The bounds start as fixed dp values converted to
 * pixels in init and can be replaced through setMaxRect and setMinRect, so those calls must come
 * before setPicture to take effect. Each ImageInfo2 overload of setPicture fills in default
 * loading and error drawables and ends in the five-argument version. That version sets layout
 * params from calcLayoutParams, then binds a URL built from the pid, while setPicture(String)
 * decodes a local file at the computed size instead. Every method except the constructor first
 * asks PatchProxy and skips its own body when the proxy reports the call as handled.
 */
package com.baidu.homework.share.widgets;

import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.Serializable;

import app.display2.DisplayUtils;

public class ListImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the first two arguments of every setScaleTypes call; only the third argument
     * changes, between FIT_START and CENTER_CROP.
     */
    private final ScaleType defaultScaleType;
    /**
     * The four bounds are in pixels, not dp: init and the setters store dpToPx results, and
     * calcLayoutParams compares raw image dimensions against them.
     */
    private float maxHeight;
    private float maxWidth;
    private float minHeight;
    private float minWidth;
    /**
     * Default bounds in dp, converted to pixels once in init.
     */
    private static final float MAX_HEIGHT = 100.0f;
    private static final float MIN_HEIGHT = 50.0f;
    private static final float MAX_WIDTH = 260.0f;
    private static final float MIN_WIDTH = 50.0f;
    /**
     * Used as the loading and error drawables by the overloads that take no drawable ids; both
     * hold the same resource.
     */
    private final int ERROR_DEFAULT_DRAWABLE;
    private final int LOADING_DEFAULT_DRAWABLE;

    /**
     * Image description read by setPicture: width and height must both be positive to drive
     * sizing, and pid builds the URL. As a non-static inner class it can only be created through
     * an enclosing ListImageView instance.
     */
    public class ImageInfo2 implements Serializable {
        public int height;
        public String pid;
        public String url;
        public int width;

        public ImageInfo2() {
            this.pid = "";
            this.width = 0;
            this.height = 0;
            this.url = "";
        }
    }

    public ListImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.defaultScaleType = ScaleType.CENTER_INSIDE;
        this.ERROR_DEFAULT_DRAWABLE = R.drawable.p_error_default;
        this.LOADING_DEFAULT_DRAWABLE = R.drawable.p_error_default;
        init();
    }

    private void init() {
        // If PatchProxy reports the call as handled, the bounds keep their float default of zero.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25333, new Class[0], Void.TYPE).isSupported) {
            this.maxHeight = DisplayUtils.dpToPx(MAX_HEIGHT);
            this.minHeight = DisplayUtils.dpToPx(MIN_HEIGHT);
            this.maxWidth = DisplayUtils.dpToPx(MAX_WIDTH);
            this.minWidth = DisplayUtils.dpToPx(MIN_WIDTH);
        }
    }

    /**
     * Width first, then height, both in dp; only later calcLayoutParams calls see the new bounds,
     * since the current layout is not recomputed.
     */
    public void setMaxRect(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = ListImageView.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25334, new Class[]{cls, cls}, Void.TYPE).isSupported) {
            this.maxWidth = DisplayUtils.dpToPx(i);
            this.maxHeight = DisplayUtils.dpToPx(i2);
        }
    }

    /**
     * Same order and units as setMaxRect; these bounds decide the small-image case and the crop
     * thresholds in calcLayoutParams.
     */
    public void setMinRect(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = ListImageView.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25335, new Class[]{cls, cls}, Void.TYPE).isSupported) {
            this.minWidth = DisplayUtils.dpToPx(i);
            this.minHeight = DisplayUtils.dpToPx(i2);
        }
    }

    /**
     * Uses the default drawables and false for the flag.
     */
    public void setPicture(ImageInfo2 imageInfo2) {
        if (!PatchProxy.proxy(new Object[]{imageInfo2}, this, changeQuickRedirect, false, 25336, new Class[]{ImageInfo2.class}, Void.TYPE).isSupported) {
            setPicture(imageInfo2, this.LOADING_DEFAULT_DRAWABLE, this.ERROR_DEFAULT_DRAWABLE, false);
        }
    }

    /**
     * Same defaults, but bubbleCallback is handed through to bind as a bitmap transformation.
     */
    public void setPicture(ImageInfo2 imageInfo2, KeyedBitmapTransformation bubbleCallback) {
        if (!PatchProxy.proxy(new Object[]{imageInfo2, bubbleCallback}, this, changeQuickRedirect, false, 25337, new Class[]{ImageInfo2.class, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            setPicture(imageInfo2, this.LOADING_DEFAULT_DRAWABLE, this.ERROR_DEFAULT_DRAWABLE, false, bubbleCallback);
        }
    }

    public void setPicture(ImageInfo2 imageInfo2, boolean z) {
        Object[] objArr = {imageInfo2, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ListImageView.changeQuickRedirect;
        Class cls = Boolean.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25338, new Class[]{ImageInfo2.class, cls}, Void.TYPE).isSupported) {
            setPicture(imageInfo2, this.LOADING_DEFAULT_DRAWABLE, this.ERROR_DEFAULT_DRAWABLE, z);
        }
    }

    /**
     * Takes a local file path: reads its dimensions, sizes the view with calcLayoutParams, then
     * decodes a bitmap scaled to that width and height, which already include padding. A decode
     * exception is printed and swallowed after the new layout params were applied, so the view
     * keeps its new size without a new bitmap.
     */
    public void setPicture(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 25339, new Class[]{String.class}, Void.TYPE).isSupported) {
            Point imageSize = BitmapUtils2.getImageSize(str);
            ViewGroup.LayoutParams calcLayoutParams = calcLayoutParams(imageSize.x, imageSize.y);
            setLayoutParams(calcLayoutParams);
            try {
                setImageBitmap(BitmapUtils2.decodeScaledBitmap(new File(str), calcLayoutParams.width, calcLayoutParams.height));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * i and i2 are the loading and error drawable ids handed to bind; this forwards with no
     * transformation.
     */
    public void setPicture(ImageInfo2 imageInfo2, int i, int i2, boolean z) {
        Object[] objArr = {imageInfo2, new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ListImageView.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25340, new Class[]{ImageInfo2.class, cls, cls, Boolean.TYPE}, Void.TYPE).isSupported) {
            setPicture(imageInfo2, i, i2, z, null);
        }
    }

    public void setPicture(ImageInfo2 imageInfo2, int i, int i2, boolean z, KeyedBitmapTransformation bubbleCallback) {
        Object[] objArr = {imageInfo2, new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0), bubbleCallback};
        ChangeQuickRedirect changeQuickRedirect = ListImageView.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25341, new Class[]{ImageInfo2.class, cls, cls, Boolean.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            // Missing info or a non-positive dimension skips sizing and binds an empty URL, which
            // also keeps calcLayoutParams from dividing by zero.
            if (imageInfo2 == null || imageInfo2.width <= 0 || imageInfo2.height <= 0) {
                bind("", i, i2);
                return;
            }
            setLayoutParams(calcLayoutParams((float) imageInfo2.width, (float) imageInfo2.height));
            // The URL is built from pid with StringUtils.getImageUrl whatever z is; ImageInfo2.url
            // is not read.
            String str = z ? StringUtils.getImageUrl(imageInfo2.pid) : StringUtils.getImageUrl(imageInfo2.pid);
            // A null transformation takes the three-argument bind.
            if (bubbleCallback == null) {
                bind(str, i, i2);
            } else {
                bind(str, i, i2, bubbleCallback);
            }
        }
    }

    /* Fits the image size into the min/max bounds; very tall or very wide images are cropped. */
    private ViewGroup.LayoutParams calcLayoutParams(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect = ListImageView.changeQuickRedirect;
        Class cls = Float.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25342, new Class[]{cls, cls}, ViewGroup.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (ViewGroup.LayoutParams) patchProxyResult.result;
        }
        // The view's current LayoutParams object is changed in place and returned, so the view
        // must already have params; the caller's setLayoutParams then reapplies that same object.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Only when both sides are below the minimums: height rises to minHeight and width follows
        // the aspect ratio, with no upper clamp. With minHeight 150 px, a 100x80 image gives
        // height 150 and width 150/80*100 = 187.
        if (f < this.minWidth && f2 < this.minHeight) {
            setScaleTypes(this.defaultScaleType, this.defaultScaleType, ScaleType.FIT_START);
            layoutParams.height = (int) this.minHeight;
            layoutParams.width = (int) (this.minHeight / f2 * f);
        } else {
            float ratio = f2 / f;
            // Images taller than maxHeight/minWidth get a fixed minWidth by maxHeight box with
            // center crop. With maxHeight 300 and minWidth 150 the threshold is 2, so a 400x1000
            // image (ratio 2.5) gets a 150x300 box.
            if (ratio >= this.maxHeight / this.minWidth) {
                setScaleTypes(this.defaultScaleType, this.defaultScaleType, ScaleType.CENTER_CROP);
                layoutParams.height = (int) this.maxHeight;
                layoutParams.width = (int) this.minWidth;
            } else if (f / f2 >= this.maxWidth / this.minHeight) {
                setScaleTypes(this.defaultScaleType, this.defaultScaleType, ScaleType.CENTER_CROP);
                layoutParams.width = (int) this.maxWidth;
                layoutParams.height = (int) this.minHeight;
            } else if (ratio >= this.maxHeight / this.maxWidth) {
                setScaleTypes(this.defaultScaleType, this.defaultScaleType, ScaleType.FIT_START);
                layoutParams.height = (int) this.maxHeight;
                layoutParams.width = (int) (this.maxHeight / f2 * f);
            } else if (ratio < this.maxHeight / this.maxWidth) {
                setScaleTypes(this.defaultScaleType, this.defaultScaleType, ScaleType.FIT_START);
                layoutParams.width = (int) this.maxWidth;
                layoutParams.height = (int) (this.maxWidth / f * f2);
            }
        }
        // Padding is added after sizing, so the bounds limit the content area and the final size
        // can exceed maxWidth or maxHeight by the padding.
        layoutParams.width = layoutParams.width + getPaddingLeft() + getPaddingRight();
        layoutParams.height = layoutParams.height + getPaddingTop() + getPaddingBottom();
        return layoutParams;
    }
}
