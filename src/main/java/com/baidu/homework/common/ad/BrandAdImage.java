/*
 * Image view for brand ads that adds nothing to RecyclingImageView beyond patch-proxy guards: each
 * attach and detach call passes straight to the parent unless a hotfix patch takes it.
 */
package com.baidu.homework.common.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrandAdImage extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructor used when inflating from XML with attributes; the one-argument constructor below
     * serves creation from code.
     */
    public BrandAdImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16109, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16110, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
        }
    }

    public BrandAdImage(Context context) {
        super(context);
    }
}
