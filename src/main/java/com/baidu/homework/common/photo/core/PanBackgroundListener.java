/*
 * Receives alpha updates from a FingerPanGroup and fades the viewer background as the image is
 * dragged vertically. Each update stores the drag offset in the shared PhotoShowAnimator, where
 * the exit animations later read it. It then repaints the background layout, and the optional
 * extra view, with the animator's RGB at an alpha that drops as the drag distance grows.
 */
package com.baidu.homework.common.photo.core;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 向下滑动拖拽背景监听器
public final class PanBackgroundListener implements FingerPanGroup.OnAlphaChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RelativeLayout backgroundLayout;
    public final PhotoShowAnimator owner;
    public final TouchImageView touchImageView;
    public final View view;

    public PanBackgroundListener(PhotoShowAnimator photoShowAnimator, TouchImageView touchImageView2, RelativeLayout relativeLayout, View view2) {
        this.owner = photoShowAnimator;
        this.touchImageView = touchImageView2;
        this.backgroundLayout = relativeLayout;
        this.view = view2;
    }

    @Override // com.baidu.homework.common.photo.core.FingerPanGroup.OnAlphaChangeListener
    public void onAlphaChanged(float f) {
        int i;
        if (!PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 19155, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            PhotoShowAnimator photoShowAnimator = this.owner;
            // Stored before anything else so the later exit animations know how far, and in which
            // direction, the image was dragged.
            photoShowAnimator.dragOffsetY = f;
            int i2 = photoShowAnimator.blue;
            int i3 = photoShowAnimator.green;
            int i4 = photoShowAnimator.red;
            // Alpha reaches zero at half the image height. With height 1000, an offset of ±250
            // gives 1 - 0.5 = 0.5, so alpha 127; an offset of 600 gives -0.2, clamped to 0.
            float abs = 1.0f - ((Math.abs(f / ((float) this.touchImageView.getHeight())) * 1.0f) * 2.0f);
            if (!(abs > 1.0f)) {
                i = abs < 0.0f ? 0 : (int) (abs * 255.0f);
            } else {
                i = 255;
            }
            this.backgroundLayout.setBackgroundColor(Color.argb(i, i4, i3, i2));
            View view2 = this.view;
            // The second view is optional; only the layout is repainted on every update.
            if (view2 != null) {
                view2.setBackgroundColor(Color.argb(i, i4, i3, i2));
            }
        }
    }
}
