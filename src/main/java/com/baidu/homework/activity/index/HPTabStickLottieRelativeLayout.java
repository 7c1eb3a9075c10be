/*
 * Tab icon that shows a Lottie animation on Android 8.0 (O) and later, and a static image on older
 * versions. The choice is made once in init and kept in isShowLottie. On the Lottie path,
 * showTabStick loads the tab stick composition asynchronously on first use, then calls itself
 * again with the latest requested direction. After that, each call plays forward to show or
 * backward to hide. ceiling and normal jump straight to an end frame. firstAnim plays a separate
 * intro composition while the tab stick one is not yet loaded. On the image path, the state
 * methods swap between two drawables.
 */
package com.baidu.homework.activity.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class HPTabStickLottieRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mIv;
    private SecureLottieAnimationView mLottie;
    /**
     * Set once in init; the state methods branch on it.
     */
    private boolean isShowLottie = false;
    /**
     * Becomes true once the tab stick composition is on mLottie, or after the first showTabStick
     * on the image path. Once it is true, firstAnim does nothing, and normal uses it to choose
     * between progress 0 and 1.
     */
    private boolean isLoadAnim = false;
    /**
     * Set before the asset load starts and cleared in the load's success callback.
     */
    private boolean isLoading = false;
    private boolean pendingShow = false;

    public HPTabStickLottieRelativeLayout(Context context) {
        super(context);
        init();
    }

    public HPTabStickLottieRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public HPTabStickLottieRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3295, new Class[0], Void.TYPE).isSupported) {
            View root = View.inflate(getContext(), 2131493166, this);
            this.mIv = root.findViewById(R.id.icon);
            this.mLottie = root.findViewById(2131299653);
            // Lottie is used from API 26 (O) up; the view that is not used is set to GONE.
            boolean showLottie = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            this.isShowLottie = showLottie;
            if (showLottie) {
                this.mLottie.setVisibility(View.VISIBLE);
                this.mIv.setVisibility(View.GONE);
                return;
            }
            this.mLottie.setVisibility(View.GONE);
            this.mIv.setVisibility(View.VISIBLE);
        }
    }

    /** onEnd runs each time the tab stick animation ends. */
    public void setAnimatorListener(final Runnable onEnd) {
        // Every call adds a new listener, so runnables from earlier calls keep running as well.
        this.mLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
    }

    public void cancelAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3297, new Class[0], Void.TYPE).isSupported && this.mLottie.isAnimating()) {
            this.mLottie.cancelAnimation();
        }
    }

    /**
     * On the Lottie path, cancels any running play and shows the end frame at progress 1. On the
     * image path, shows the drawable that showTabStick(true) uses.
     */
    public void ceiling() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3298, new Class[0], Void.TYPE).isSupported) {
            if (this.isShowLottie) {
                if (this.mLottie.isAnimating()) {
                    this.mLottie.cancelAnimation();
                }
                this.mLottie.setProgress(1.0f);
                return;
            }
            this.mIv.setImageResource(2131230738);
        }
    }

    public void firstAnim() {
        // Runs only before the tab stick composition is loaded. It loads a separate intro asset
        // and plays it when ready. Its callback leaves isLoadAnim and isLoading unchanged, so a
        // later showTabStick load replaces this composition.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3300, new Class[0], Void.TYPE).isSupported && !this.isLoadAnim) {
            if (this.isShowLottie) {
                com.airbnb.lottie.LottieCompositionFactory.fromAsset(getContext(), "anim/breakthough_bottombar/hp_tab_first.json").addListener(new com.airbnb.lottie.LottieListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void success(final com.airbnb.lottie.LottieComposition composition) {
                        if (!PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 3303, new Class[]{com.airbnb.lottie.LottieComposition.class}, Void.TYPE).isSupported) {
                            HPTabStickLottieRelativeLayout.this.mLottie.setComposition(composition);
                            HPTabStickLottieRelativeLayout.this.mLottie.playAnimation();
                        }
                    }

                    @Override
                    public void onResult(Object obj) {
                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3304, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            success((com.airbnb.lottie.LottieComposition) obj);
                        }
                    }
                });
            } else {
                // Image path: shows the drawable that showTabStick(false) uses.
                this.mIv.setImageResource(2131230739);
            }
        }
    }

    /**
     * On the Lottie path, shows progress 0 once the tab stick composition is loaded. Otherwise it
     * shows progress 1 of whatever mLottie holds, such as the intro from firstAnim. On the image
     * path, shows the showTabStick(false) drawable.
     */
    public void normal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3299, new Class[0], Void.TYPE).isSupported) {
            if (this.isShowLottie) {
                if (this.mLottie.isAnimating()) {
                    this.mLottie.cancelAnimation();
                }
                if (this.isLoadAnim) {
                    this.mLottie.setProgress(0.0f);
                    return;
                }
                this.mLottie.setProgress(1.0f);
                return;
            }
            this.mIv.setImageResource(2131230739);
        }
    }

    public void showTabStick(final boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3296, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.isShowLottie) {
                // isLoading stops repeated calls during a load from starting a second one. Calls
                // made meanwhile only record their show value; the latest one is replayed.
                if (!this.isLoadAnim) {
                    this.pendingShow = show;
                    if (this.isLoading) {
                        return;
                    }
                    this.isLoading = true;
                    // Load the composition first, then run this method again to play it
                    com.airbnb.lottie.LottieCompositionFactory.fromAsset(getContext(), "anim/breakthough_bottombar/data.json").addListener(new com.airbnb.lottie.LottieListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void success(com.airbnb.lottie.LottieComposition composition) {
                            if (!PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 3301, new Class[]{com.airbnb.lottie.LottieComposition.class}, Void.TYPE).isSupported) {
                                HPTabStickLottieRelativeLayout.this.mLottie.setComposition(composition);
                                // Both flags are set before the recursive call, so that call skips
                                // the load branch and plays with the last pendingShow.
                                HPTabStickLottieRelativeLayout.this.isLoadAnim = true;
                                HPTabStickLottieRelativeLayout.this.isLoading = false;
                                HPTabStickLottieRelativeLayout.this.showTabStick(HPTabStickLottieRelativeLayout.this.pendingShow);
                            }
                        }

                        @Override
                        public void onResult(Object obj) {
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3302, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                success((com.airbnb.lottie.LottieComposition) obj);
                            }
                        }
                    });
                    return;
                } else if (this.mLottie.isAnimating()) {
                    this.mLottie.cancelAnimation();
                }
                // Show plays forward from 0 at speed 1, and hide plays backward from 1 at speed
                // -1. For example, a hide during a show cancels it, jumps to 1 and runs back to 0.
                if (show) {
                    this.mLottie.setProgress(0.0f);
                    this.mLottie.setSpeed(1.0f);
                } else {
                    this.mLottie.setProgress(1.0f);
                    this.mLottie.setSpeed(-1.0f);
                }
                this.mLottie.playAnimation();
                return;
            }
            if (show) {
                this.mIv.setImageResource(2131230738);
            } else {
                this.mIv.setImageResource(2131230739);
            }
            // Marks the icon state as set, so any later firstAnim call does nothing.
            this.isLoadAnim = true;
        }
    }
}
