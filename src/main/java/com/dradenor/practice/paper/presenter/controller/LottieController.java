/*
 * Plays a one-shot Lottie loading animation chosen by a result flag, while a counter text climbs
 * from 1 to 100 and a label shows the current phase. showAnim stores the view, adds a start and
 * end listener, then calls loadComposition, which loads the asset JSON asynchronously and hands
 * the composition back through a ResultCallback that starts playback. Animation start runs
 * handleProgressTxt and shows the container. Animation end cancels the counter and the loader and
 * calls the caller's AnimationListner. The animator, loader and view sit in fields so the end
 * handler can reach them.
 */
package com.dradenor.practice.paper.presenter.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

public class LottieController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same text as the literal that handleProgressTxt writes once the result counter reaches 70.
     */
    private final String RESULT_END_TXT = "报告生成中...";
    private static final String TAG = "PaperDifficultyChooseAc";
    ValueAnimator animator;
    /**
     * Held in a field while the asynchronous load is pending.
     */
    private OnCompositionLoadedListener mLottieListener;
    /**
     * Handle returned by the load, cancelled when the animation ends.
     */
    private Cancellable compositionLoader;
    private LottieAnimationView mAnimationView;

    /**
     * When animatorView, textView or context is null nothing plays and animFinish is called at
     * once, so the caller still gets its completion signal. isResult selects the label text, the
     * asset files and the label switch at 70.
     */
    public void showAnim(LottieAnimationView animatorView, final View container, final TextView textView, final TextView zntf, final Context context, final AnimationListner listner, final boolean isResult) {
        if (!PatchProxy.proxy(new Object[]{animatorView, container, textView, zntf, context, listner, Byte.valueOf(isResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51587, new Class[]{LottieAnimationView.class, View.class, TextView.class, TextView.class, Context.class, AnimationListner.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (animatorView == null || textView == null || context == null) {
                if (listner != null) {
                    listner.animFinish();
                    return;
                }
                return;
            }
            if (!isResult) {
                zntf.setText("智能选题中…");
            } else {
                zntf.setText("智能分析中…");
            }
            this.mAnimationView = animatorView;
            this.mAnimationView.setRenderMode(RenderMode.HARDWARE);
            // Start and end of the Lottie playback drive the counter, the container's visibility
            // and the completion callback.
            this.mAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 51592, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationStart(animation);
                        LottieController.this.handleProgressTxt(textView, zntf, isResult);
                        // The container becomes visible only once playback begins, not while the
                        // composition is still loading.
                        container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 51591, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);
                        if (LottieController.this.animator != null) {
                            // Stops the counter even if it has not reached 100, so the text stops
                            // with the animation.
                            LottieController.this.animator.cancel();
                        }
                        if (listner != null) {
                            listner.animFinish();
                        }
                        if (LottieController.this.mAnimationView != null) {
                            LottieController.this.mAnimationView.clearAnimation();
                        }
                        if (LottieController.this.compositionLoader != null) {
                            LottieController.this.compositionLoader.cancel();
                        }
                    }
                }
            });
            loadComposition(isResult ? "anim/result_load/data.json" : "anim/paper_load/data.json", new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51594, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        callback((LottieComposition) result);
                    }
                }

                public void callback(LottieComposition composition) {
                    if (!PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 51593, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                        // A repeat count of 0 plays the animation once, so it ends and
                        // onAnimationEnd can finish the flow.
                        LottieController.this.mAnimationView.setRepeatCount(0);
                        LottieController.this.mAnimationView.setComposition(composition);
                        // Image assets come from the folder that matches the JSON chosen above.
                        LottieController.this.mAnimationView.setImageAssetsFolder(isResult ? "anim/result_load/images" : "anim/paper_load/images");
                        LottieController.this.mAnimationView.playAnimation();
                    }
                }
            }, context);
        }
    }

    /**
     * Counts from 1 to 100 over 2900 ms on an accelerating curve and writes each value to pgTxt.
     * The curve makes the fraction t squared, and the value is 1 + 99 times that fraction, so it
     * reaches 70 when t is about 0.835, roughly 2420 ms in; in result mode the label then changes
     * once.
     */
    private void handleProgressTxt(final TextView pgTxt, final TextView zntf, final boolean isResult) {
        if (!PatchProxy.proxy(new Object[]{pgTxt, zntf, Byte.valueOf(isResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51588, new Class[]{TextView.class, TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Replaces any earlier animator in the field; this field is the one onAnimationEnd
            // cancels.
            this.animator = ValueAnimator.ofInt(1, 100);
            this.animator.setDuration(2900L);
            this.animator.setInterpolator(new AccelerateInterpolator());
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 51595, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        int currentValue = ((Integer) animation.getAnimatedValue()).intValue();
                        // Comparing the label first keeps later frames from setting the same text
                        // again.
                        if (isResult && currentValue >= 70 && !zntf.getText().equals("报告生成中...")) {
                            zntf.setText("报告生成中...");
                        }
                        pgTxt.setText("" + currentValue);
                    }
                }
            });
            this.animator.start();
        }
    }

    /**
     * Starts an asynchronous asset load and passes the composition to callback when it arrives;
     * with a null callback the result is dropped.
     */
    private final void loadComposition(String path, ResultCallback<LottieComposition> callback, Context context) {
        if (!PatchProxy.proxy(new Object[]{path, callback, context}, this, changeQuickRedirect, false, 51589, new Class[]{String.class, ResultCallback.class, Context.class}, Void.TYPE).isSupported) {
            this.mLottieListener = new OnCompositionLoadedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCompositionLoaded(LottieComposition compostion) {
                    if (!PatchProxy.proxy(new Object[]{compostion}, this, changeQuickRedirect, false, 51596, new Class[]{LottieComposition.class}, Void.TYPE).isSupported && callback != null) {
                        callback.callback(compostion);
                    }
                }
            };
            // Keeping the Cancellable lets onAnimationEnd cancel a load that is still running.
            this.compositionLoader = LottieComposition.Factory.fromAssetFileName(context, path, this.mLottieListener);
        }
    }

    /**
     * Called when the loading flow is over, either because the animation ended or because showAnim
     * returned early.
     */
    public interface AnimationListner {
        void animFinish();
    }
}
