/*
 * Covers the player around start-up. A thumbnail and start button show at idle, a looping Lottie
 * loading animation while preparing, and a mobile-network warning when a start is aborted.
 * onPlayStateChanged switches these children and the whole view, and it hides the view in the
 * playing, paused, buffering, error and completion states. Both click targets call start on the
 * ControlWrapper stored by attach, so attach must run before the user can tap.
 */
package com.dradenor.sdk.player.base.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.sdk.player.base.videoview.VideoViewGlobalConfig;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.util.ViewUtil;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * 准备的时候就需要存在的View，不需要的时候进行隐藏
 */
public class PrepareView extends FrameLayout implements IControlComponent, View.OnClickListener {

    /**
     * Hook for the Robust patch library. When PatchProxy.proxy reports isSupported, the method
     * that called it returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mStartPlay;
    private LottieAnimationView mLoading;
    private FrameLayout mNetWarning;
    // 自定义lottie动画路径
    private String mLoadingAssetFilePath;
    private Context mContext;
    /**
     * Handle to the latest asynchronous composition load, kept so that it can be cancelled. Each
     * showLoadingAnim call replaces it.
     */
    private Cancellable mCompositionLoader;

    public PrepareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 准备播放界面
        LayoutInflater.from(mContext).inflate(2131493952, this, true);
        mThumb = findViewById(2131301644);
        mStartPlay = findViewById(2131301428);
        // The start button and the warning's click target both route to onClick, which tells them
        // apart by view id.
        mStartPlay.setOnClickListener(this);
        mLoading = findViewById(2131299659);
        mNetWarning = findViewById(2131299896);
        // Default loading animation. setLoadingAssetFilePath can replace it before the next
        // PREPARING state.
        mLoadingAssetFilePath = "anim/video_list_loading.json";
        findViewById(2131301434).setOnClickListener(this);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 52109, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (playState) {
            // Idle resets to the start screen: thumbnail and start button on, loading and warning
            // off, and the view raised above its siblings.
            case STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            // Abort only adds the warning on top. The thumbnail, start button and loading view
            // keep whatever visibility they had.
            case STATE_START_ABORT:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                mNetWarning.bringToFront();
                break;
            // Preparing swaps the start button for the loading animation and starts loading its
            // composition. The thumbnail stays as it was.
            case STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                showLoadingAnim();
                break;
            case STATE_PLAYING:
            case STATE_PAUSED:
            case STATE_ERROR:
            case STATE_BUFFERING:
            case STATE_BUFFERED:
            // Once playback runs, fails or finishes, the whole overlay is hidden, and its children
            // keep their states until the next IDLE.
            case STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            // Any other state leaves the view exactly as it was.
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52113, new Class[]{View.class}, Void.TYPE).isSupported || v == null) {
            return;
        }
        if (v.getId() == 2131301428) {
            // Starts playback, then hides the button through ViewUtil without waiting for the
            // PREPARING state.
            mControlWrapper.start();
            ViewUtil.hideView(mStartPlay);
        } else if (v.getId() == 2131301434) {
            mNetWarning.setVisibility(GONE);
            // A static global flag, so the consent to play on a mobile network reaches beyond this
            // view. It is set before start is called.
            VideoViewGlobalConfig.isPlayOnMobileNetwork = true;
            mControlWrapper.start();
        }
    }

    public void setLoadingAssetFilePath(String loadingAssetFilePath) {
        // A null or empty path is ignored and the previous path is kept. A new path takes effect
        // at the next PREPARING state.
        if (PatchProxy.proxy(new Object[]{loadingAssetFilePath}, this, changeQuickRedirect, false, 52110, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(loadingAssetFilePath)) {
            return;
        }
        mLoadingAssetFilePath = loadingAssetFilePath;
    }

    private void showLoadingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52111, new Class[0], Void.TYPE).isSupported || mLoading == null) {
            return;
        }
        // Registered again on every call. When an animation ends, the listener cancels the pending
        // composition load, if there is one.
        mLoading.addAnimatorListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 52114, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                if (mCompositionLoader != null) {
                    mCompositionLoader.cancel();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 52115, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
            }
        });
        // The load is asynchronous. The returned Cancellable is stored so that a pending load can
        // be dropped before it applies its composition.
        mCompositionLoader = LottieComposition.Factory.fromAssetFileName(mContext,
                mLoadingAssetFilePath, new OnCompositionLoadedListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompositionLoaded(LottieComposition practiceLoadingParams) {
                        if (PatchProxy.proxy(new Object[]{practiceLoadingParams}, this, changeQuickRedirect, false, 52116, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // 无限循环播放
                        mLoading.setRepeatCount(-1);
                        mLoading.setComposition(practiceLoadingParams);
                        mLoading.playAnimation();
                    }
                });
    }

    private void cancleLoadingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels only a pending composition load. An animation that is already playing keeps
        // running.
        if (mCompositionLoader != null) {
            mCompositionLoader.cancel();
        }
    }
}
