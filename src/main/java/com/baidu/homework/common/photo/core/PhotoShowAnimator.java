/*
 * Builds the exit animation of the photo viewer, which shrinks the current image back onto its
 * thumbnail and then closes the activity. Other listeners in this package write dragOffsetY and
 * read the container size and RGB fields, so this object holds the state shared by the drag and
 * close effects. animateThumbnailZoom works out the image's fitted on-screen size and the scale
 * and offset needed to land on the thumbnail. It drives them with a 200 ms ValueAnimator and
 * relies on finishWithAnimation to hide the view and finish the activity when the animator ends.
 */
package com.baidu.homework.common.photo.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.imagebounds.ImageViewBounds;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.photo.MorePhotoShowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class PhotoShowAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Background RGB components; each listener that paints with them picks its own alpha.
     */
    public int blue;
    public MorePhotoShowActivity activity;
    /**
     * Size of the area the photo is fitted into; together with the drawable's intrinsic size it
     * gives the fitted image size.
     */
    public int containerHeight;
    public int containerWidth;
    /**
     * Last vertical drag offset reported by the pan listener; a negative value means the image was
     * dragged upward.
     */
    public float dragOffsetY;
    public int green;
    public int red;
    /**
     * Fitted display size of the current drawable, cached by animateThumbnailZoom. When the
     * drawable is null, the values from an earlier call are kept.
     */
    public int scaledHeight;
    public int scaledWidth;

    /**
     * Linear interpolation truncated toward zero: f 0.5 from 0 to 101 gives 50.5, which is
     * returned as 50.
     */
    public Integer interpolateInt(float f, Integer num, Integer num2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f), num, num2}, this, changeQuickRedirect, false, 19147, new Class[]{Float.TYPE, Integer.class, Integer.class}, Integer.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return Integer.valueOf((int) ((((float) (num2.intValue() - num.intValue())) * f) + ((float) num.intValue())));
    }

    /**
     * Same linear blend as interpolateInt but without truncation, and it accepts any Number for
     * the endpoints.
     */
    public Float interpolateFloat(float f, Number number, Number number2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f), number, number2}, this, changeQuickRedirect, false, 19148, new Class[]{Float.TYPE, Number.class, Number.class}, Float.class);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        float floatValue = number.floatValue();
        return Float.valueOf((number2.floatValue() - floatValue) * f + floatValue);
    }

    /**
     * Registers an end listener on the animator that hides the given view, when it is non-null,
     * and finishes the activity held in the activity field.
     */
    public void finishWithAnimation(final View view, final ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator, view}, this, changeQuickRedirect, false, 19146, new Class[]{ValueAnimator.class, View.class}, Void.TYPE).isSupported) {
            valueAnimator.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    BaseActivity baseActivity = PhotoShowAnimator.this.activity;
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 19154, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        View targetView = view;
                        if (targetView != null) {
                            targetView.setVisibility(View.GONE);
                        }
                        baseActivity.finish();
                        // Passing 0, 0 replaces the default window transition, so the activity
                        // closes with no extra animation right after the zoom-out.
                        baseActivity.overridePendingTransition(0, 0);
                    }
                }
            });
        }
    }

    // 退出动画：图片缩回到对应缩略图的位置
    public void animateThumbnailZoom(View view, View view2, ImageView imageView, int i, List<ImageViewBounds> list) {
        // Does nothing when imageView is null; the list must hold an entry at index i, or get
        // throws.
        if (!PatchProxy.proxy(new Object[]{view, view2, imageView, new Integer(i), list}, this, changeQuickRedirect, false, 19143, new Class[]{View.class, View.class, ImageView.class, Integer.TYPE, List.class}, Void.TYPE).isSupported && imageView != null) {
            if (!PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 19145, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    // The fit scale is the smaller of the height and width ratios, so the image
                    // fits inside the container. A 1080x1920 container and a 500x1000 drawable
                    // give ratios 1.92 and 2.16, so the scale is 1.92 and the fitted size is
                    // 960x1920.
                    float f = ((float) this.containerHeight) * 1.0f;
                    float f2 = (float) intrinsicHeight;
                    float f3 = f / f2;
                    float f4 = ((float) this.containerWidth) * 1.0f;
                    float f5 = (float) intrinsicWidth;
                    float f6 = f4 / f5;
                    if (f3 > f6) {
                        f3 = f6;
                    }
                    this.scaledHeight = (int) (f2 * f3);
                    this.scaledWidth = (int) (f5 * f3);
                }
            }
            ImageViewBounds imageViewBounds = list.get(i);
            // The target scale shrinks the fitted image to the thumbnail size; for example,
            // thumbnail width 240 over 960 gives 0.25. A zero fitted size falls back to 1, meaning
            // no scaling.
            float f7 = this.scaledWidth > 0 ? (((float) imageViewBounds.imageViewWidth) * 1.0f) / ((float) this.scaledWidth) : 1.0f;
            float f8 = this.scaledHeight > 0 ? (((float) imageViewBounds.imageViewHeight) * 1.0f) / ((float) this.scaledHeight) : 1.0f;
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            // Offset from the view's own center to the thumbnail's center, used as the end point
            // of the translation.
            final Integer valueOf = Integer.valueOf((imageViewBounds.imageViewX + (imageViewBounds.imageViewWidth / 2)) - (imageView.getWidth() / 2));
            final Integer valueOf2 = Integer.valueOf((imageViewBounds.imageViewY + (imageViewBounds.imageViewHeight / 2)) - (imageView.getHeight() / 2));
            final float f9 = f8;
            final float f10 = f7;
            final View view3 = view2;
            final View view4 = view;
            final ImageView imageView2 = imageView;
            // Fully transparent version of the background color, painted on both views every frame
            // so the backdrop stays hidden during the zoom.
            final int argb = Color.argb(0, this.red, this.green, this.blue);
            ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 19152, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        float f;
                        long duration = valueAnimator.getDuration();
                        long currentPlayTime = valueAnimator.getCurrentPlayTime();
                        // Progress comes from play time rather than the animated value and is
                        // clamped to 1; a zero duration jumps straight to the end state.
                        float duration2 = duration > 0 ? (float) currentPlayTime / duration : 1.0f;
                        if (duration2 > 1.0f) {
                            f = 1.0f;
                        } else {
                            f = duration2;
                        }
                        view3.setTranslationX((float) PhotoShowAnimator.this.interpolateInt(f, 0, Integer.valueOf(valueOf.intValue())).intValue());
                        view3.setTranslationY((float) PhotoShowAnimator.this.interpolateInt(f, 0, Integer.valueOf(valueOf2.intValue())).intValue());
                        view3.setScaleX(PhotoShowAnimator.this.interpolateFloat(f, 1, Float.valueOf(f10)));
                        view3.setScaleY(PhotoShowAnimator.this.interpolateFloat(f, 1, Float.valueOf(f9)));
                        // The view fades out linearly as it moves toward the thumbnail.
                        view3.setAlpha(1.0f - f);
                        view4.setBackgroundColor(argb);
                        view3.setBackgroundColor(argb);
                        // The image's own vertical translation runs from 0 to minus the last drag
                        // offset, so a drag of 300 ends at -300.
                        imageView2.setTranslationY((float) PhotoShowAnimator.this.interpolateInt(f, 0, Integer.valueOf(-((int) PhotoShowAnimator.this.dragOffsetY))).intValue());
                    }
                }
            });
            // The end listener is attached before the animator starts. The 200 ms duration is also
            // the denominator for the progress computed each frame.
            finishWithAnimation(view, ofFloat);
            ofFloat.setDuration(200L);
            ofFloat.start();
        }
    }
}
