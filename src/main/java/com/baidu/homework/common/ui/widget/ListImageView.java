/*
 * Sizes an image view to fit a picture's aspect ratio within minimum and maximum bounds kept in
 * pixels, then loads the picture. Each setPicture overload computes layout params with
 * calcLayoutParams, applies them, and then either decodes a local file scaled to that size or
 * binds a URL built from the picture's pid. setMaxRect and setMinRect replace the bounds that init
 * sets from dp defaults, so they only affect pictures set after them.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.display2.DisplayUtils;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class ListImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认最小宽度（dp）
     */
    private static final float MIN_WIDTH = 50;

    /**
     * 默认最小高度（dp）
     */
    private static final float MIN_HEIGHT = 50;
    /**
     * 默认最大宽度（dp）
     */
    private static final float MAX_WIDTH = 260;
    /**
     * 默认最大高度（dp）
     */
    private static final float MAX_HEIGHT = 100;
    /**
     * 默认使用CENTER_INSIDE
     */
    private final ScaleType defaultScaleType = ScaleType.CENTER_INSIDE;

    /**
     * Both defaults use the same drawable resource id, so loading and error states look the same.
     */
    private final int ERROR_DEFAULT_DRAWABLE = 2131231494;
    private final int LOADING_DEFAULT_DRAWABLE = 2131231494;

    private float maxWidth;

    private float maxHeight;

    private float minWidth;

    private float minHeight;

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Mutates and returns the view's own layout params, choosing the scale type and a content size
     * from the picture size; padding is added at the end. The examples below assume 1px per dp and
     * the defaults (min 50x50, max 260x100).
     */
    private ViewGroup.LayoutParams calcLayoutParams(float picWidth, float picHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(picWidth), new Float(picHeight)}, this, changeQuickRedirect, false, 20271, new Class[]{Float.TYPE, Float.TYPE}, ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A picture smaller than the minimum on both axes is scaled up to minimum height: 40x30
        // becomes 66x50.
        if (picWidth < minWidth && picHeight < minHeight) {
            setScaleTypes(defaultScaleType, defaultScaleType,ScaleType.FIT_START);
            layoutParams.height = (int) (minHeight);
            layoutParams.width = (int) (minHeight / picHeight * picWidth);
        } else {
            // Pictures taller than max height over min width (ratio 2) are cropped into a
            // min-width, max-height box: 100x400 gives 50x100.
            if (picHeight / picWidth >= maxHeight / minWidth) {
                setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.CENTER_CROP);
                layoutParams.height = (int) maxHeight;
                layoutParams.width = (int) minWidth;
            } else if (picWidth / picHeight >= maxWidth / minHeight) {
                setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.CENTER_CROP);
                layoutParams.width = (int) maxWidth;
                layoutParams.height = (int) minHeight;
            } else if (picHeight / picWidth >= maxHeight / maxWidth) {
                setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.FIT_START);
                layoutParams.height = (int) maxHeight;
                layoutParams.width = (int) (maxHeight / picHeight * picWidth);
            } else if (picHeight / picWidth < maxHeight / maxWidth) {
                setScaleTypes(defaultScaleType, defaultScaleType, ScaleType.FIT_START);
                layoutParams.width = (int) maxWidth;
                layoutParams.height = (int) (maxWidth / picWidth * picHeight);
            }
        }
        // Padding is added after sizing, so the bounds above limit the image content and not the
        // whole view.
        layoutParams.width += getPaddingLeft() + getPaddingRight();
        layoutParams.height += getPaddingTop() + getPaddingBottom();

        return layoutParams;
    }

    /**
     * 初始化控件
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dp defaults become pixels once here, and all the size maths compares them with
        // picture sizes in pixels.
        maxHeight = DisplayUtils.dpToPx(MAX_HEIGHT);
        minHeight = DisplayUtils.dpToPx(MIN_HEIGHT);
        maxWidth = DisplayUtils.dpToPx(MAX_WIDTH);
        minWidth = DisplayUtils.dpToPx(MIN_WIDTH);
    }

    /**
     * 自定义最大的尺寸
     */
    public void setMaxRect(int dip_width, int dip_height) {
        if (PatchProxy.proxy(new Object[]{new Integer(dip_width), new Integer(dip_height)}, this, changeQuickRedirect, false, 20263, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        maxWidth = DisplayUtils.dpToPx(dip_width);
        maxHeight = DisplayUtils.dpToPx(dip_height);
    }

    /**
     * 自定义最小的尺寸
     */
    public void setMinRect(int dip_width, int dip_height) {
        if (PatchProxy.proxy(new Object[]{new Integer(dip_width), new Integer(dip_height)}, this, changeQuickRedirect, false, 20264, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        minWidth = DisplayUtils.dpToPx(dip_width);
        minHeight = DisplayUtils.dpToPx(dip_height);
    }

    public void setPicture(Picture picture) {
        if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 20265, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(picture, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, false);
    }

    public void setPicture(Picture picture, KeyedBitmapTransformation listener) {
        if (PatchProxy.proxy(new Object[]{picture, listener}, this, changeQuickRedirect, false, 20266, new Class[]{Picture.class, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(picture, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, false, listener);
    }

    public void setPicture(Picture picture, boolean newPresentation) {
        if (PatchProxy.proxy(new Object[]{picture, new Byte(newPresentation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20267, new Class[]{Picture.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(picture, LOADING_DEFAULT_DRAWABLE, ERROR_DEFAULT_DRAWABLE, newPresentation);
    }

    public void setPicture(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 20268, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the file's pixel dimensions and sizes the view from them before decoding.
        Point imageSize = BitmapUtils2.getImageSize(path);
        ViewGroup.LayoutParams layoutParams = calcLayoutParams(imageSize.x, imageSize.y);
        setLayoutParams(layoutParams);
        try {
            // Decodes at the final size, padding included, and a failed decode is only logged,
            // which leaves the current image in place.
            Bitmap bm = BitmapUtils2.decodeScaledBitmap(new File(path), layoutParams.width, layoutParams.height);
            setImageBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPicture(Picture picture, int defRes, int errorRes, boolean newPresentation) {
        if (PatchProxy.proxy(new Object[]{picture, new Integer(defRes), new Integer(errorRes), new Byte(newPresentation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20269, new Class[]{Picture.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setPicture(picture, defRes, errorRes, newPresentation, null);
    }

    public void setPicture(Picture picture, int defRes, int errorRes, boolean newPresentation, KeyedBitmapTransformation listener) {
        if (PatchProxy.proxy(new Object[]{picture, new Integer(defRes), new Integer(errorRes), new Byte(newPresentation ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 20270, new Class[]{Picture.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing picture or one without a positive width and height is bound with an empty URL
        // and the given drawables, and the layout is left as it was.
        if (picture == null || picture.width <= 0 || picture.height <= 0) {
            bind("", defRes, errorRes);
            return;
        }

        ViewGroup.LayoutParams layoutParams = calcLayoutParams(picture.width, picture.height);
        setLayoutParams(layoutParams);
        String url;
        if (newPresentation) {
            url = StringUtils.getImageUrl(picture.pid);
        } else {
            url = StringUtils.getImageUrl(picture.pid);
        }
        // The variant without a transformation is used when none is supplied.
        if (listener == null) {
            bind(url, defRes, errorRes);
        } else {
            bind(url, defRes, errorRes, listener);
        }
    }
}
