/*
 * Loads an image URL into a RecyclingImageView, or shows a fixed local drawable when there is no
 * URL. A Robust patch can replace the call.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageLoadHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new com.android.volley.toolbox.CircleCropTransformation();
    }

    public static void bindPlaceholderImage(RecyclingImageView recyclingImageView, String networkImageUrl, com.android.volley.toolbox.RoundedCornersTransformation imageListener) {
        if (PatchProxy.proxy(new Object[]{recyclingImageView, networkImageUrl, imageListener}, null, changeQuickRedirect, true, 20686, new Class[]{RecyclingImageView.class, String.class, com.android.volley.toolbox.KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty URLs both take this branch, so no network request is started.
        if (TextUtils.isEmpty(networkImageUrl)) {
            recyclingImageView.setImageResource(2131234607);
        } else {
            // The URL is first passed through StringUtils.getImageUrl, and one drawable serves as
            // both the loading and the error image. The transformation is handed on to the view's
            // bind.
            recyclingImageView.bind(StringUtils.getImageUrl(networkImageUrl), 2131234618, 2131234618, imageListener);
        }
    }
}
