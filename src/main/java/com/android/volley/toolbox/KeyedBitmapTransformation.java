package com.android.volley.toolbox;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A transformation that the app's image views apply to a loaded bitmap (the circle of CircleCropTransformation, the
 * rounded corners of RoundedCornersTransformation). Two transformations of the same class and key are equal, so Glide can
 * reuse what it cached for one of them.
 */
public abstract class KeyedBitmapTransformation extends BitmapTransformation {

    /** What tells this transformation apart in Glide's cache: the class and its settings. */
    protected String key() {
        return getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((KeyedBitmapTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
