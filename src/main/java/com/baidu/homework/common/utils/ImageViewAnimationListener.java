/*
 * Animation listener whose only action is to remove the given ImageView from its parent, through
 * ViewUtils.removeFromParent, when the animation ends; the start and repeat callbacks are empty.
 * The end callback first offers the call to a patch through PatchProxy and skips the removal when
 * the patch reports that it handled it.
 */
package com.baidu.homework.common.utils;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageViewAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageView imageView;

    public ImageViewAnimationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21496,
                new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        ViewUtils.removeFromParent(this.imageView);
    }
}
