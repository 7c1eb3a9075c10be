/*
 * Animates a full-screen photo viewer between a FucBlockItem's on-screen rectangle and the full
 * view, and fades a black backdrop as the image is dragged. setupPanBackground registers a drag
 * listener that records dragOffset and sets backdrop alpha. animateZoomOut and animateRestore read
 * that offset, and the zoom-out scale uses the fitted drawable size from updateScaledSize. Both
 * exit animations attach addHideOnEndListener, which hides the background view and finishes the
 * activity when they end. Every colour is built from channels of 0, so each backdrop is black at
 * some alpha.
 */
package com.baidu.homework.common.photo.core;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.common.fucblocklib.model.FucBlockItem;
import com.baidu.homework.common.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public class PhotoZoomAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int colorZero = 0;
    private int screenHeight;
    private int screenWidth;
    private Activity activity;
    /**
     * All three channels come from 0, so Color.argb(a, bgRed, bgGreen, bgBlue) is black with alpha
     * a, and a = 0 is fully transparent.
     */
    int bgBlue = Color.blue(this.colorZero);
    int bgGreen = Color.green(this.colorZero);
    int bgRed = Color.red(0);
    /**
     * Last drag distance reported by onAlphaChanged, and 0 until a drag happens. Its sign picks
     * the slide direction in animateRestore, and its value sets the final image offset in
     * animateZoomOut.
     */
    private float dragOffset;
    /**
     * Drawable size fitted to the screen, written by updateScaledSize. While these stay 0,
     * animateZoomOut falls back to an end scale of 1.
     */
    private int scaledHeight;
    private int scaledWidth;

    /**
     * Screen size is read once here, so later size changes are not reflected in the scaling or
     * slide distances.
     */
    public PhotoZoomAnimator(Activity activity) {
        this.activity = activity;
        this.screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
        this.screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
    }

    /**
     * Returns true on every unpatched path, including a null imageView, where nothing animates.
     * Index i must be valid in list. The start scale is the block size over dpToPx(360): a 540 px
     * block where 360 dp is 1080 px starts at 0.5. The start translation is the block centre minus
     * the image centre: left 100 and width 200 give centre 200, and with a 1080 px image the start
     * X is 200 − 540 = −340.
     */
    public boolean animateZoomIn(final View backgroundView, final View rootView, final ImageView imageView, int i, List<FucBlockItem> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{backgroundView, rootView, imageView, new Integer(i), list}, this, changeQuickRedirect, false, 16461, new Class[]{View.class, View.class, ImageView.class, Integer.TYPE, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (imageView == null) {
            return true;
        } else {
            FucBlockItem fucBlockItem = list.get(i);
            final float dimensionPixelOffset = (fucBlockItem.width * 1.0f) / DisplayUtils.dpToPx(360.0f);
            final float dimensionPixelOffset2 = (fucBlockItem.height * 1.0f) / DisplayUtils.dpToPx(360.0f);
            // The animated integer is divided by 10000 to give a fraction in [0,1] with steps of
            // 1/10000.
            ValueAnimator ofInt = ValueAnimator.ofInt(0, 10000);
            final int i2 = (fucBlockItem.left + (fucBlockItem.width / 2)) - (imageView.getWidth() / 2);
            final int height = (fucBlockItem.top + (fucBlockItem.height / 2)) - (imageView.getHeight() / 2);
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 16470, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float intValue = ((float) ((Integer) valueAnimator.getAnimatedValue()).intValue()) / 10000.0f;
                    LogUtils2.logDebug("PhotoTouchAnim", "fraction:" + intValue);
                    if (intValue > 1.0f) {
                        intValue = 1.0f;
                    }
                    // Each frame moves from the block offset toward 0 and from the block scale
                    // toward 1, so the view ends untransformed.
                    rootView.setTranslationX(PhotoZoomAnimator.this.interpolateInt(intValue, Integer.valueOf(i2), 0).intValue());
                    rootView.setTranslationY(PhotoZoomAnimator.this.interpolateInt(intValue, Integer.valueOf(height), 0).intValue());
                    rootView.setScaleX(PhotoZoomAnimator.this.interpolateFloat(intValue, Float.valueOf(dimensionPixelOffset), 1).floatValue());
                    rootView.setScaleY(PhotoZoomAnimator.this.interpolateFloat(intValue, Float.valueOf(dimensionPixelOffset2), 1).floatValue());
                    // The view fades in while the backdrop goes from transparent to opaque black.
                    // At fraction 0.5, interpolateColor gives 0x7F000000.
                    rootView.setAlpha(intValue);
                    backgroundView.setBackgroundColor(PhotoZoomAnimator.this.interpolateColor(intValue, 0, 0xFF000000));
                }
            });
            // Sets the backdrop to transparent at start, matching the colour of the first frame.
            addBackgroundResetListener(ofInt, backgroundView);
            ofInt.setDuration(200L);
            ofInt.start();
            return true;
        }
    }

    private void addBackgroundResetListener(ValueAnimator valueAnimator, final View view) {
        if (PatchProxy.proxy(new Object[]{valueAnimator, view}, this, changeQuickRedirect, false, 16462, new Class[]{ValueAnimator.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        valueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16471, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    view.setBackgroundColor(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Reverses animateZoomIn, but the end scale comes from the block size over the fitted drawable
     * size rather than a 360 dp basis. For example, a 300 px block with scaledWidth 1080 ends at
     * about 0.278. A null imageView returns without animating or finishing the activity.
     */
    public void animateZoomOut(final View backgroundView, final View rootView, final ImageView imageView, int i, List<FucBlockItem> list) {
        if (PatchProxy.proxy(new Object[]{backgroundView, rootView, imageView, new Integer(i), list}, this, changeQuickRedirect, false, 16463, new Class[]{View.class, View.class, ImageView.class, Integer.TYPE, List.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        // This must run before the scale calculation because it fills scaledWidth and
        // scaledHeight. With no drawable, the fields keep their earlier values.
        updateScaledSize(imageView);
        FucBlockItem fucBlockItem = list.get(i);
        final float scaleX = this.scaledWidth > 0 ? (((float) fucBlockItem.width) * 1.0f) / ((float) this.scaledWidth) : 1.0f;
        final float scaleY = this.scaledHeight > 0 ? (((float) fucBlockItem.height) * 1.0f) / ((float) this.scaledHeight) : 1.0f;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        final int i2 = (fucBlockItem.left + (fucBlockItem.width / 2)) - (imageView.getWidth() / 2);
        final int height = (fucBlockItem.top + (fucBlockItem.height / 2)) - (imageView.getHeight() / 2);
        // Alpha 0, so both backgrounds turn fully transparent on the first frame and stay that
        // way.
        final int argb = Color.argb(0, this.bgRed, this.bgGreen, this.bgBlue);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f;
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 16472, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    // The fraction comes from play time rather than the animated value. A zero
                    // duration jumps straight to the final frame.
                    long duration = valueAnimator.getDuration();
                    long currentPlayTime = valueAnimator.getCurrentPlayTime();
                    if (duration > 0) {
                        f = ((float) currentPlayTime) / ((float) duration);
                    } else {
                        f = 1.0f;
                    }
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                    rootView.setTranslationX(PhotoZoomAnimator.this.interpolateInt(f, 0, Integer.valueOf(i2)).intValue());
                    rootView.setTranslationY(PhotoZoomAnimator.this.interpolateInt(f, 0, Integer.valueOf(height)).intValue());
                    rootView.setScaleX(PhotoZoomAnimator.this.interpolateFloat(f, 1, Float.valueOf(scaleX)).floatValue());
                    rootView.setScaleY(PhotoZoomAnimator.this.interpolateFloat(f, 1, Float.valueOf(scaleY)).floatValue());
                    rootView.setAlpha(1.0f - f);
                    backgroundView.setBackgroundColor(argb);
                    rootView.setBackgroundColor(argb);
                    // Moves the image from 0 to minus the recorded drag: a dragOffset of 120 ends
                    // at a translationY of −120.
                    imageView.setTranslationY((float) PhotoZoomAnimator.this.interpolateInt(f, 0, Integer.valueOf(-((int) PhotoZoomAnimator.this.dragOffset))).intValue());
                }
            }
        });
        // When the animation ends, this hides backgroundView and finishes the activity.
        addHideOnEndListener(ofFloat, backgroundView);
        ofFloat.setDuration(200L);
        ofFloat.start();
    }

    /**
     * Slides imageView off screen vertically while both backgrounds stay transparent, then
     * finishes the activity through addHideOnEndListener. A negative dragOffset slides it up to
     * −screenHeight; zero or positive slides it down to +screenHeight.
     */
    public void animateRestore(final View view, final View view2, final ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{view, view2, imageView}, this, changeQuickRedirect, false, 16464, new Class[]{View.class, View.class, ImageView.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        final int argb = Color.argb(0, this.bgRed, this.bgGreen, this.bgBlue);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f;
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 16473, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    long duration = valueAnimator.getDuration();
                    long currentPlayTime = valueAnimator.getCurrentPlayTime();
                    if (duration > 0) {
                        f = ((float) currentPlayTime) / ((float) duration);
                    } else {
                        f = 1.0f;
                    }
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                    // slide the image off screen in the direction it was dragged
                    imageView.setTranslationY((float) PhotoZoomAnimator.this.interpolateInt(f, 0, Integer.valueOf(PhotoZoomAnimator.this.dragOffset < 0.0f ? -PhotoZoomAnimator.this.screenHeight : PhotoZoomAnimator.this.screenHeight)).intValue());
                    view.setBackgroundColor(argb);
                    view2.setBackgroundColor(argb);
                }
            }
        });
        ofFloat.setDuration(200L);
        addHideOnEndListener(ofFloat, view);
        ofFloat.start();
    }

    /**
     * Takes the smaller of the height and width ratios so the drawable fits both dimensions. For
     * example, 1000×2000 on 1080×1920 gives ratios 1.08 and 0.96, so the result is 960×1920.
     */
    private void updateScaledSize(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 16465, new Class[]{ImageView.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // fit the drawable inside the screen while keeping its aspect ratio
        float scale = (this.screenHeight * 1.0f) / ((float) intrinsicHeight);
        float widthScale = (this.screenWidth * 1.0f) / ((float) intrinsicWidth);
        if (scale > widthScale) {
            scale = widthScale;
        }
        this.scaledHeight = (int) (((float) intrinsicHeight) * scale);
        this.scaledWidth = (int) (((float) intrinsicWidth) * scale);
    }

    /**
     * The end callback hides targetView and finishes the activity. overridePendingTransition(0, 0)
     * suppresses the window transition after finish, so only this animation is seen.
     */
    private void addHideOnEndListener(ValueAnimator valueAnimator, final View targetView) {
        if (PatchProxy.proxy(new Object[]{valueAnimator, targetView}, this, changeQuickRedirect, false, 16466, new Class[]{ValueAnimator.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        valueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16474, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    View view = targetView;
                    if (view != null) {
                        // onAnimationEnd also runs after a cancel, so the activity
                        // still finishes if the animation is cut short.
                        view.setVisibility(View.GONE);
                    }
                    if (PhotoZoomAnimator.this.activity != null) {
                        PhotoZoomAnimator.this.activity.finish();
                        PhotoZoomAnimator.this.activity.overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }

    /**
     * Computes start + f·(end − start), then truncates toward zero. With f = 0.5 from 0 to −341,
     * −170.5 becomes −170.
     */
    public Integer interpolateInt(float f, Integer num, Integer num2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(f), num, num2}, this, changeQuickRedirect, false, 16467, new Class[]{Float.TYPE, Integer.class, Integer.class}, Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int intValue = num.intValue();
        return Integer.valueOf((int) (intValue + f * (num2.intValue() - intValue)));
    }

    /**
     * Takes Number so callers can pass the int literal 1 boxed as Integer next to Float values;
     * the result is not rounded.
     */
    public Float interpolateFloat(float f, Number number, Number number2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(f), number, number2}, this, changeQuickRedirect, false, 16468, new Class[]{Float.TYPE, Number.class, Number.class}, Float.class);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        float floatValue = number.floatValue();
        return Float.valueOf(floatValue + (f * (number2.floatValue() - floatValue)));
    }

    /**
     * Makes the backdrop opaque black, then connects the drag callbacks. view2 must contain views
     * with ids fingerpangroup and touchImageViewPre, because the listener is set without a null
     * check. A null view2 returns before anything changes.
     */
    public void setupPanBackground(final View view, final View view2) {
        if (PatchProxy.proxy(new Object[]{view, view2}, this, changeQuickRedirect, false, 16469, new Class[]{View.class, View.class}, Void.TYPE).isSupported || view2 == null) {
            return;
        }
        if (view != null) {
            view.setBackgroundColor(Color.argb(255, this.bgRed, this.bgGreen, this.bgBlue));
        }
        FingerPanGroup fingerPanGroup = view2.findViewById(R.id.fingerpangroup);
        final TouchImageView touchImageView = view2.findViewById(R.id.touchImageViewPre);
        fingerPanGroup.setOnAlphaChangeListener(new FingerPanGroup.OnAlphaChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAlphaChanged(float f) {
                float f2 = 1.0f;
                if (!PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 16475, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    PhotoZoomAnimator.this.dragOffset = f;
                    // fade the background out as the image is dragged away
                    float abs = 1.0f - ((Math.abs(f / ((float) touchImageView.getHeight())) * 1.0f) * 2.0f);
                    if (abs > 1.0f) {
                        abs = 1.0f;
                    }
                    // Clamps to [0,1] before scaling to 0–255 so Color.argb receives a valid
                    // alpha.
                    if (abs < 0.0f) {
                        f2 = 0.0f;
                    } else {
                        f2 = abs;
                    }
                    View panView = view2;
                    if (panView != null) {
                        // The drag container and the backdrop get the same alpha, so they fade
                        // together.
                        panView.setBackgroundColor(Color.argb((int) (f2 * 255.0f), PhotoZoomAnimator.this.bgRed, PhotoZoomAnimator.this.bgGreen, PhotoZoomAnimator.this.bgBlue));
                    }
                    View backgroundView = view;
                    if (backgroundView != null) {
                        backgroundView.setBackgroundColor(Color.argb((int) (f2 * 255.0f), PhotoZoomAnimator.this.bgRed, PhotoZoomAnimator.this.bgGreen, PhotoZoomAnimator.this.bgBlue));
                    }
                }
            }

            @Override
            public void onAlphaReset(float f) {
            }
        });
    }

    /**
     * Blends each of the four channels on its own and truncates each step toward zero. From 0 to
     * 0xFF000000 at f = 0.5, alpha becomes 0 + (int)(255·0.5) = 127 and the colour channels stay
     * 0, so the result is 0x7F000000.
     */
    public int interpolateColor(float f, int i, int i2) {
        // blend each ARGB channel separately
        int startAlpha = (i >> 24) & 255;
        int startRed = (i >> 16) & 255;
        int startGreen = (i >> 8) & 255;
        int startBlue = i & 255;
        return (startAlpha + (int) ((((i2 >> 24) & 255) - startAlpha) * f)) << 24
                | (startRed + (int) ((((i2 >> 16) & 255) - startRed) * f)) << 16
                | (startGreen + (int) ((((i2 >> 8) & 255) - startGreen) * f)) << 8
                | (startBlue + (int) (f * ((i2 & 255) - startBlue)));
    }
}
