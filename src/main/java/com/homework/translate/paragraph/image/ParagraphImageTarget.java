/*
 * Abstract Glide target for paragraph images; subclasses supply onResourceReady.
 */
package com.homework.translate.paragraph.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class ParagraphImageTarget<T> extends CustomTarget<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Clearing is a no-op here, so subclasses keeping the loaded resource must drop it themselves.
     */
    @Override // com.bumptech.glide.request.target.Target
    public void onLoadCleared(Drawable drawable) {
    }
}
