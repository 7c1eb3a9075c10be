/*
 * Loading screen that shows a looping Lottie animation, a progress bar and a percentage label
 * inside one FrameLayout. init adds either a supplied layout or an inflated default one, looks up
 * the three child views by id, and loads the animation JSON from assets. When the composition
 * arrives, it is set to loop, with images taken from an images folder beside the JSON. Callers
 * then feed percentages through upadteProgress and call releaseLoadingAnim to pause the animation
 * when done.
 */
package com.dradenor.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.parent.widget.SecureLottieAnimationView;

import kotlin.Unit;

import com.airbnb.lottie.LottieComposition;

public class GameLoadingProgressView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Found by the progress_bar id in the added layout, which must hold a BaseProgressBar subtype
     * under that id.
     */
    private BaseProgressBar mProgressBar;
    private TextView mProgressInfo;
    private SecureLottieAnimationView mProgressImage;
    private int mProgress = 0;
    private LottieComposition mLoadingAnimation;
    /**
     * Asset path of the animation JSON; an empty value makes init fall back to the default
     * animation.
     */
    private String fromAsset = "";
    /**
     * Layout to show; when null, init inflates the default layout.
     */
    private View loadingView = null;

    public GameLoadingProgressView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GameLoadingProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GameLoadingProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The fields are set before init runs, so init uses this view and asset path instead of the
     * defaults; the other constructors always get both defaults.
     */
    public GameLoadingProgressView(@NonNull Context context, View loadingView, String fromAsset) {
        super(context);
        this.loadingView = loadingView;
        this.fromAsset = fromAsset;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 51027, new Class[]{Context.class, AttributeSet.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(fromAsset)) {
            fromAsset = "anim/gameloading/data.json";
        }

        if (loadingView == null) {
            // Inflated with no parent, then attached by the addView below.
            loadingView = inflate(context, R.layout.activity_game_math_initiation, null);
        }
        addView(loadingView);
        // The lookups run after addView so they search the added layout; a supplied loadingView
        // needs views with all three ids.
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressImage = findViewById(R.id.progress_image);
        mProgressInfo = findViewById(R.id.progress_info);
        // handleComposition runs when the composition is delivered through this callback.
        mProgressImage.loadCompositionFromAsset(fromAsset, composition -> handleComposition(composition));
    }


    /**
     * Returns Unit because it serves as a Kotlin function callback. The image folder sits beside
     * the JSON: "anim/gameloading/data.json" gives "anim/gameloading/images", and a path with no
     * slash gives plain "images".
     */
    private Unit handleComposition(LottieComposition composition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 51032, new Class[]{LottieComposition.class},
                Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        mLoadingAnimation = composition;
        String imagesPath = "images";
        int pos = fromAsset.lastIndexOf("/");
        if (pos != -1) {
            imagesPath = fromAsset.substring(0, pos) + "/" + imagesPath;
        }
        startLoadingAnim(mProgressImage, mLoadingAnimation, imagesPath);
        return Unit.INSTANCE;
    }

    private void startLoadingAnim(SecureLottieAnimationView lottieAnimationView, LottieComposition composition, String imageFolder) {
        if (PatchProxy.proxy(new Object[]{lottieAnimationView, composition, imageFolder}, this, changeQuickRedirect, false, 51028,
                new Class[]{SecureLottieAnimationView.class, LottieComposition.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.useHardwareAcceleration(true);
            // A repeat count of -1 loops without end, and mode 1 restarts each loop from the
            // beginning.
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.setRepeatMode(1);
            lottieAnimationView.setComposition(composition);
            lottieAnimationView.setImageAssetsFolder(imageFolder);
            // Playback starts only when it is not already running, so an animation already playing
            // is not restarted.
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    private void stopLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51030, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Pausing keeps the current frame on screen rather than clearing it.
        mProgressImage.pauseAnimation();
    }

    /**
     * Pauses the animation through stopLoading and clears the stored composition field.
     */
    public void releaseLoadingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopLoading();
        mLoadingAnimation = null;
    }

    /**
     * Passes the raw value to the bar, then writes the label; values of 100 or more show 100%, so
     * 150 reads "100%" while 42 reads "42%".
     */
    public void upadteProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 51031, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        mProgress = progress;
        mProgressBar.setProgress(progress);

        if (fromAsset != null) {
            if (mProgress >= 100) {
                mProgressInfo.setText(("准备讲解中...100%"));
            } else {
                mProgressInfo.setText(("准备讲解中..." + mProgress + "%"));
            }
        }
    }

}
