/*
 * Shows a user avatar in a RecyclingImageView, using a default drawable when there is no URL and
 * otherwise loading the URL with a bitmap transformation.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.baidu.homework.common.net.RecyclingImageView;
import com.dradenor.jump.R;

/**
 * 用户头像
 */

public class AvatarLoader {
    /**
     * Static circle-crop transformation; display uses its own parameter of the same name, not this
     * field.
     */
    private static com.android.volley.toolbox.KeyedBitmapTransformation imageLoader = new com.android.volley.toolbox.CircleCropTransformation();

    public static void display(RecyclingImageView imageView, String picUrl, com.android.volley.toolbox.KeyedBitmapTransformation imageLoader) {
        // A null or empty URL shows the default avatar without binding.
        if (TextUtils.isEmpty(picUrl)) {
            imageView.setImageResource(R.drawable.uxc_img_default_avatar);
        } else {
            picUrl = com.baidu.homework.common.utils.StringUtils.getImageUrl(picUrl);
            // The loading-ring drawable fills both drawable slots of bind, and the caller's
            // transformation is applied to the loaded bitmap.
            imageView.bind(picUrl,R.drawable.uxc_placeholder_loading_ring,R.drawable.uxc_placeholder_loading_ring, imageLoader);
        }
    }

}
