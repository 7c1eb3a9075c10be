/*
 * Cover overlay for a video player that switches its own content on play-state callbacks. While
 * preparing, it brings itself to the front, plays a looping Lottie loading animation loaded
 * asynchronously from assets, and schedules the back button to appear after 800 ms. When rendering
 * starts or any later playback state arrives, it cancels that pending back button and hides
 * itself. On STATE_START_ABORT it stays visible and opens a confirm dialog. Its two buttons either
 * reveal the start-play button or set the mobile-network flag and start playback through the
 * ControlWrapper given to attach.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import com.dradenor.sdk.player.base.videoview.VideoViewGlobalConfig;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * 准备视图(封面)
 */
public class PrepareView extends FrameLayout implements IControlComponent, View.OnClickListener {

    /**
     * Kept from the constructor; used for inflating, loading the asset, reading strings and
     * finding the host Activity.
     */
    private Context mContext;
    /**
     * Null until attach is called; the click and dialog handlers call it without a null check.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mStartPlay;
    private ImageView mBack;
    private LottieAnimationView mLoading;
    /**
     * Set to a default in initView and replaced only by non-empty values; read each time
     * showLoadingAnim runs.
     */
    private String mLoadingAssetFilePath;
    private ToastUtil mDialogUtil;

    public PrepareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mDialogUtil = new ToastUtil();
        initView();
    }

    /**
     * Handle to the asynchronous composition load still in flight, so it can be canceled on idle
     * or when the animation ends.
     */
    private Cancellable mCompositionLoader;

    /**
     * Delayed by 800 ms in the preparing state, so the back button appears only if preparing lasts
     * that long.
     */
    private final Runnable mShowBackRunnable = new Runnable() {
        @Override
        public void run() {
            mBack.setVisibility(VISIBLE);
        }
    };

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.play_layout_prepare_view, this, true);

        mBack = findViewById(R.id.player_complete_back);
        mBack.setOnClickListener(this);
        mStartPlay = findViewById(R.id.start_play);
        mStartPlay.setOnClickListener(this);
        mLoading = findViewById(R.id.loading);

        // Default animation asset used until setLoadingAssetFilePath supplies another.
        mLoadingAssetFilePath = "anim/video_list_loading.json";
    }

    public void setLoadingAssetFilePath(String loadingAssetFilePath) {
        // Null or empty paths are ignored, keeping the previous value; a new path takes effect at
        // the next preparing state.
        if (TextUtils.isEmpty(loadingAssetFilePath)) {
            return;
        }
        mLoadingAssetFilePath = loadingAssetFilePath;
    }

    private void showLoadingAnim() {
        if (mLoading != null) {
            // Cleared first so that entering the preparing state repeatedly does not stack one
            // listener per call.
            mLoading.removeAllAnimatorListeners();
            mLoading.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // When the animation ends, any load still pending is canceled so its callback
                    // cannot set a composition and replay it.
                    if (mCompositionLoader == null) {
                        return;
                    }
                    mCompositionLoader.cancel();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            mCompositionLoader = LottieComposition.Factory.fromAssetFileName(mContext, mLoadingAssetFilePath, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    // repeat forever
                    mLoading.setRepeatCount(-1);
                    mLoading.setComposition(composition);
                    mLoading.playAnimation();
                }
            });
        }
    }

    private void cancleLoadingAnim() {
        // Cancels only the pending load; a composition already playing is hidden by the caller
        // setting the loading view to GONE.
        if (mCompositionLoader == null) {
            return;
        }
        mCompositionLoader.cancel();
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        switch (playState) {
            // Idle shows the bare cover, with no loading animation and no start button.
            case STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                cancleLoadingAnim();
                mStartPlay.setVisibility(GONE);
                break;
            case STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mLoading.setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                // Removing before posting keeps at most one pending show, so repeated preparing
                // states restart the 800 ms delay.
                mBack.removeCallbacks(mShowBackRunnable);
                mBack.postDelayed(mShowBackRunnable, 800);
                showLoadingAnim();
                break;
            case STATE_RENDERING_START:
                // No break: after showing the controller, rendering start falls through into the
                // hiding steps shared with the later states.
                if (mControlWrapper != null) {
                    mControlWrapper.show();
                }
            case STATE_PLAYING:
            case STATE_BUFFERED:
            case STATE_BUFFERING:
            case STATE_PAUSED:
            case STATE_ERROR:
            case STATE_PLAYBACK_COMPLETED:
                // Cancels the delayed show so the back button cannot reappear after the cover has
                // been hidden.
                mBack.removeCallbacks(mShowBackRunnable);
                mBack.setVisibility(GONE);
                setVisibility(GONE);
                break;
            case STATE_START_ABORT:
                // Keeps the cover and back button visible while the dialog asks the user whether
                // to continue.
                setVisibility(VISIBLE);
                mBack.setVisibility(VISIBLE);
                showDialog();
                break;
        }
    }

    public void showDialog() {
        // Looks for the Activity behind the context, since a dialog needs one; nothing is shown if
        // none is found or it is finishing or destroyed.
        Activity activity = PlayerUtils.scanForActivity(mContext);
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mDialogUtil != null) {
            ConfirmDialogBuilder builder = mDialogUtil.messageDialog(activity);
            builder.title = mContext.getString(R.string.video_play_resize_title);
            builder.message2 = mContext.getString(R.string.video_play_resize_condition);
            builder.footer = mContext.getString(R.string.video_play_resize_tip);
            builder.message = mContext.getString(R.string.video_play_resize_continue);
            // Neither outside touches nor back dismiss the dialog, so the user must press one of
            // its two buttons.
            builder.canceledOnTouchOutside = false;
            builder.cancelable = false;
            builder.setListener(new ToastUtil.DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                    mDialogUtil.dismissDialog();
                    ViewUtil.showView(mStartPlay);
                }

                @Override
                public void OnRightButtonClick() {
                    mDialogUtil.dismissDialog();
                    // The flag is global and is not reset here, so it stays true after this
                    // dialog.
                    VideoViewGlobalConfig.isPlayOnMobileNetwork = true;
                    mControlWrapper.start();
                }
            }).build();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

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
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.start_play) {
            mControlWrapper.start();
            // The start button is hidden once playback is requested, so it cannot be pressed
            // twice.
            ViewUtil.hideView(mStartPlay);
        } else if (v.getId() == R.id.player_complete_back) {
            // Unlike showDialog, this finishes the Activity only when the context is itself an
            // Activity, not a wrapper around one.
            if (mContext != null && mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }
}
