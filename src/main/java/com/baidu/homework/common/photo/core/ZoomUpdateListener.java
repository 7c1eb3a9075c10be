/*
 * Per-frame update for a close animation that slides the image vertically off screen instead of
 * zooming it to a thumbnail. It reads the last drag direction and the container height from the
 * shared PhotoShowAnimator. It moves the image away over the animator's play time and repaints two
 * views with a fixed color on each frame.
 */
package com.baidu.homework.common.photo.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 关闭动画：垂直滑出
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int backgroundColor;
    public final View bottomView;
    public final ImageView imageView;
    public final PhotoShowAnimator owner;
    public final View topView;

    public ZoomUpdateListener(PhotoShowAnimator photoShowAnimator, ImageView imageView2, View view, int i, View view2) {
        this.owner = photoShowAnimator;
        this.imageView = imageView2;
        this.topView = view;
        this.backgroundColor = i;
        this.bottomView = view2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 19153, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            long duration = valueAnimator.getDuration();
            long currentPlayTime = valueAnimator.getCurrentPlayTime();
            float f = 1.0f;
            // Progress is play time over duration, clamped to 1; a zero duration counts as
            // finished.
            float duration2 = duration > 0 ? (float) currentPlayTime / duration : 1.0f;
            if (!(duration2 > 1.0f)) {
                f = duration2;
            }
            PhotoShowAnimator photoShowAnimator = this.owner;
            // Direction follows the last drag: a negative (upward) drag exits upward. With height
            // 1920, progress 0.5 and a drag of -100, the translation is -960; zero or positive
            // drags head toward +1920.
            this.imageView.setTranslationY((float) photoShowAnimator.interpolateInt(f, 0, Integer.valueOf(photoShowAnimator.dragOffsetY < 0.0f ? -photoShowAnimator.containerHeight : photoShowAnimator.containerHeight)).intValue());
            // The color is fixed at construction, so repainting every frame just holds both views
            // at it.
            this.topView.setBackgroundColor(this.backgroundColor);
            this.bottomView.setBackgroundColor(this.backgroundColor);
        }
    }
}
