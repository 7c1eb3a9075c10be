/*
 * Zoomable image view that fills itself from a URL by building one image request on each bind
 * call.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import imageloader.ImageRequestOptions;

/**
 * 网络加载的缩放控件
 */
public class NetTouchImageView extends TouchImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NetTouchImageView(Context context) {
        super(context);
    }

    public NetTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defaultRes and errorRes go to the request's placeholderRes and errorRes fields, and callback
     * may be null.
     */
    public void bind(String url, int defaultRes, int errorRes, KeyedBitmapTransformation transformation, final ImageRequestOptions.ImageLoadListener callback) {
        if (PatchProxy.proxy(new Object[]{url, defaultRes, errorRes, transformation, callback}, this, changeQuickRedirect, false, 19080, new Class[]{String.class, int.class, int.class, KeyedBitmapTransformation.class, ImageRequestOptions.ImageLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageRequestOptions options = ImageRequestOptions.create();
        options.url = url;
        options.placeholderRes = defaultRes;
        options.errorRes = errorRes;
        options.transformation = transformation;
        // The callback is wrapped so that this view receives the image even when callback is null,
        // and the caller's listener is told afterwards.
        options.listener = new ForwardingImageCallback(callback);
        // The load starts last, so every option above is set before the request targets this view.
        options.loadInto(this);
    }

}
