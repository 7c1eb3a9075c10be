/*
 * Slides a FrameLayout in from or out to its right edge, and plays a looping Lottie loading
 * animation read from an asset. startLoadingAnimation remembers the view and attaches a listener
 * that cancels the pending load when playback ends. It then hands an asset path to
 * loadComposition, which starts the load and keeps its Cancellable in loadTask. When the
 * composition arrives, the callback sets it on the view with endless repeat and starts playback.
 * cancelLoading uses the same loadTask, so it reaches only the latest load. Each method with a
 * body first asks the patch proxy whether it handles the call, and returns at once if so.
 */
package com.baidu.homework.common.video.multiple.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoadingAnimationHelper {

    public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

    /**
     * Set by startLoadingAnimation to the view it was last given; a call with a null view or
     * context leaves it as it was.
     */
    private LottieAnimationView animationView;
    /**
     * Handle of the most recent asset load. Each loadComposition call replaces it, so an earlier
     * load can no longer be cancelled through this field.
     */
    private Cancellable loadTask;
    /**
     * Listener of the latest load, kept here as well as being passed to the factory.
     */
    private OnCompositionLoadedListener compositionListener;

    public void slideInFromRight(final FrameLayout frameLayout) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 19261, new Class[]{FrameLayout.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Starts the panel one full width to the right and moves it to its laid-out place, e.g. a
        // 300 px wide panel begins 300 px right. Before layout the width is 0 and nothing visibly
        // moves.
        TranslateAnimation translateAnimation = new TranslateAnimation(frameLayout.getWidth(), 0.0f, 0.0f, 0.0f);
        // Both slides take 500 ms.
        translateAnimation.setDuration(500L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 19266, new Class[]{Animation.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                // It is set when the slide begins, so the panel appears
                // together with the motion rather than before it.
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        frameLayout.startAnimation(translateAnimation);
    }

    public void slideOutToRight(final FrameLayout frameLayout) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 19262, new Class[]{FrameLayout.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Mirror of slideInFromRight: moves from the laid-out place to one full width to the
        // right.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, frameLayout.getWidth(), 0.0f, 0.0f);
        translateAnimation.setDuration(500L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 19267, new Class[]{Animation.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                // A view animation moves only the drawing, not the view, so without hiding it here
                // the panel would jump back into place when the slide ends.
                frameLayout.setVisibility(View.GONE);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }
        });
        frameLayout.startAnimation(translateAnimation);
    }

    public void startLoadingAnimation(final LottieAnimationView lottieAnimationView, Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{lottieAnimationView, context}, this, changeQuickRedirect, false, 19263, new Class[]{LottieAnimationView.class, Context.class}, Void.TYPE);
        // Returning early on null input leaves animationView and loadTask holding their values
        // from any earlier call.
        if (patchProxyResult.isSupported || lottieAnimationView == null || context == null) {
            return;
        }
        this.animationView = lottieAnimationView;
        // Each call adds one more listener to the given view.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            
            public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 19268, new Class[]{Animator.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                // When playback ends, the current load handle is cancelled; this is the same
                // handle cancelLoading uses.
                if (LoadingAnimationHelper.this.loadTask != null) {
                    LoadingAnimationHelper.this.loadTask.cancel();
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 19269, new Class[]{Animator.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                super.onAnimationStart(animator);
            }
        });
        // The path is read from the app's assets by LottieComposition.Factory.fromAssetFileName.
        loadComposition("anim/video/video_list_loading.json", new ResultCallback() {
            
            public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

            @Override // com.baidu.homework.base.ResultCallback
            public void callback(Object obj) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19271, new Class[]{Object.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                // loadComposition only ever passes a LottieComposition here, so the cast holds.
                playComposition((LottieComposition) obj);
            }

            public void playComposition(LottieComposition composition) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 19270, new Class[]{LottieComposition.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                LottieAnimationView lottieAnimationView2 = lottieAnimationView;
                // -1 is the infinite repeat count of the underlying animator, so the loading
                // animation loops until it is stopped.
                lottieAnimationView2.setRepeatCount(-1);
                // The composition has to be set before playAnimation, since there is nothing to
                // play until then.
                lottieAnimationView2.setComposition(composition);
                lottieAnimationView2.playAnimation();
            }
        }, context);
    }

    private final void loadComposition(String animationPath, ResultCallback<LottieComposition> callback, Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{animationPath, callback, context}, this, changeQuickRedirect, false, 19264, new Class[]{String.class, ResultCallback.class, Context.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Starts an asynchronous load and keeps the returned Cancellable in loadTask.
        this.loadTask = LottieComposition.Factory.fromAssetFileName(context, animationPath, this.compositionListener = new OnCompositionLoadedListener() {
            
            public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

            @Override // com.airbnb.lottie.OnCompositionLoadedListener
            public void onCompositionLoaded(LottieComposition composition) {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 19272, new Class[]{LottieComposition.class}, Void.TYPE);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                // A null callback is allowed; the loaded composition is then simply dropped.
                if (callback != null) {
                    callback.callback(composition);
                }
            }
        });
    }

    public void cancelLoading() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19265, new Class[0], Void.TYPE);
        // Before any load has been started, loadTask is null and the call does nothing.
        if (patchProxyResult.isSupported || this.loadTask == null) {
            return;
        }
        this.loadTask.cancel();
    }
}
