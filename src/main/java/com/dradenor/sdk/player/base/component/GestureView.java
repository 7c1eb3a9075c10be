/*
 * Shows gesture feedback over the player. A centre panel with an icon, percent text and a progress
 * bar reports brightness and volume slides. A looping 2x-speed Lottie panel shows while a long
 * press holds playback at double speed. The controller drives the view through the
 * IGestureComponent callbacks after attach stores the ControlWrapper, which the slide and
 * long-press handlers then use. The whole view is visible only in active playback states, and a
 * long press saves the current speed in mLastSpeed so that release can restore it.
 */
package com.dradenor.sdk.player.base.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IGestureComponent;
import com.dradenor.sdk.player.util.ViewUtil;
import com.baidu.homework.widget.SecureLottieAnimationView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

/**
 * 手势视图。播放器手势逻辑拆分在这里
 */
public class GestureView extends FrameLayout implements IGestureComponent {

    /**
     * Hook for the Robust patch library. When PatchProxy.proxy reports isSupported, the method
     * that called it returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String VIDEO_SPEED_2X_DATA_PATH = "anim/video_speed_2x/data.json";
    private static final String VIDEO_SPEED_2X_IMAGE_FOLDER_PATH = "anim/video_speed_2x/images";
    private ImageView mIcon;
    private ProgressBar mProgressPercent;
    private TextView mTextPercent;
    private LinearLayout mCenterContainer;
    private ControlWrapper mControlWrapper;
    private LinearLayout mSpeedCenterContainer;
    private SecureLottieAnimationView mSpeedLottieView;
    /**
     * Speed in effect before the current long press, restored on release. It starts at 1, so a
     * release with no earlier press sets normal speed.
     */
    private float mLastSpeed = 1f;
    /**
     * True from showLottieAnim until cancelLottieAnim, so a composition delivered after release
     * does not start playback.
     */
    private boolean mSpeedAnimRequested;

    public GestureView(@NonNull Context context) {
        this(context, null);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts hidden. onPlayStateChanged makes the view visible once playback is active.
        setVisibility(GONE);
        // 手势控制布局
        LayoutInflater.from(getContext()).inflate(2131493950, this, true);
        mIcon = findViewById(2131298515);
        mProgressPercent = findViewById(2131300440);
        mTextPercent = findViewById(2131302096);
        mCenterContainer = findViewById(2131297000);
        mSpeedCenterContainer = findViewById(2131297001);
        mSpeedLottieView = findViewById(2131298547);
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
    public void onPlayerStateChanged(VideoViewState playState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 52100, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visible for every state not listed, such as STATE_PLAYING, STATE_PAUSED or
        // STATE_BUFFERING. Idle, aborted, preparing, prepared, error and completed all fall
        // through to GONE.
        if (playState != VideoViewState.STATE_IDLE && playState != VideoViewState.STATE_START_ABORT
                && playState != VideoViewState.STATE_PREPARING && playState != VideoViewState.STATE_PREPARED
                && playState != VideoViewState.STATE_ERROR && playState != VideoViewState.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            return;
        }
        setVisibility(GONE);
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onStartSlide(boolean isBrightness) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBrightness ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52095, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only brightness slides touch the controller: it is shown and its auto-hide is stopped so
        // it stays up while dragging. Volume slides leave it alone. attach must have run first.
        if (isBrightness) {
            mControlWrapper.show();
            mControlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopSlide(boolean isBrightness) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBrightness ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52096, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The panel fades over 300 ms and is set GONE only when the fade ends. Its alpha is left
        // at 0, which is why the change handlers reset it to 1 when they show the panel again.
        if (ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 52104, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    mCenterContainer.setVisibility(GONE);
                }
            }).start();
        }

        // 亮度滑动完成，启动隐藏controller操作
        if (isBrightness) {
            mControlWrapper.startFadeOut();
        }
    }

    @Override
    public boolean onPositionChange(int slidePosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(slidePosition)}, this, changeQuickRedirect, false, 52097, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Hides only the progress bar and leaves the panel and its text as they are. Unless a
        // patch supplies the result, the method returns true.
        mProgressPercent.setVisibility(GONE);
        return true;
    }

    @Override
    public void onBrightnessChange(int percent) {
        if (PatchProxy.proxy(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 52098, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // If the panel is hidden, for example GONE after an onStopSlide fade, it is shown, raised
        // above its siblings and restored from alpha 0 to 1.
        if (!ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.setVisibility(VISIBLE);
            bringToFront();
            mCenterContainer.setAlpha(1f);
        }

        // Shown again on each call because onPositionChange may have hidden it.
        mProgressPercent.setVisibility(VISIBLE);
        // 亮度图标
        mIcon.setImageResource(2131232897);
        // The text shows percent as given, so 45 gives "45%" and bar progress 45. ProgressBar
        // clamps the bar to its own range.
        mTextPercent.setText(percent + "%");
        mProgressPercent.setProgress(percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        if (PatchProxy.proxy(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 52099, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.setVisibility(VISIBLE);
            bringToFront();
            mCenterContainer.setAlpha(1f);
        }

        mProgressPercent.setVisibility(VISIBLE);
        // 静音与有声的音量图标
        if (percent <= 0) {
            mIcon.setImageResource(2131232900);
        } else {
            mIcon.setImageResource(2131232901);
        }
        mTextPercent.setText(percent + "%");
        mProgressPercent.setProgress(percent);
    }

    @Override
    public void onSingleTapConfirmed() {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onScale(float percent) {

    }

    @Override
    public void onLongPressed(boolean longPressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(longPressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52101, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Long presses are ignored unless the wrapper reports playing. Pressing while paused
        // neither changes speed nor shows the panel.
        if (mControlWrapper != null && !mControlWrapper.isPlaying()) {
            return;
        }
        // Press: hide the controller, remember the current speed, switch to 2x and show the
        // looping speed animation.
        if (longPressed) {
            if (mControlWrapper != null) {
                mControlWrapper.hide();
            }
            // 缓存之前播放倍速
            mLastSpeed = mControlWrapper.getSpeed();
            // 只支持2倍速
            if (mLastSpeed != 2.0f) {
                // setSpeed is skipped when the speed is already 2x, but mLastSpeed still records
                // 2.0, so release sets 2.0 again. For example, 1.5 is cached, playback runs at
                // 2.0, and release restores 1.5.
                mControlWrapper.setSpeed(2.0f);
            }
            if (mSpeedCenterContainer != null) {
                // Alpha is reset because the release branch fades this container to 0 and leaves
                // it there.
                mSpeedCenterContainer.setVisibility(VISIBLE);
                mSpeedCenterContainer.setAlpha(1f);
                if (mSpeedLottieView != null) {
                    showLottieAnim(getContext(), VIDEO_SPEED_2X_DATA_PATH,
                            VIDEO_SPEED_2X_IMAGE_FOLDER_PATH, mSpeedLottieView);
                }
            }
        } else {
            // Release restores the cached speed at once, not after the fade. The speed panel then
            // fades over 300 ms before going GONE.
            mControlWrapper.setSpeed(mLastSpeed);
            if (mSpeedCenterContainer != null) {
                mSpeedCenterContainer.animate().alpha(0f).setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 52105, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationEnd(animation);
                                mSpeedCenterContainer.setVisibility(GONE);
                            }
                        }).start();
                if (mSpeedLottieView != null) {
                    // Clears the request flag, so a composition still loading does not start the
                    // animation after release.
                    cancelLottieAnim(mSpeedLottieView);
                }
            }
        }
    }

    private void showLottieAnim(Context context, String path, String imageAssetsPath,
                                final LottieAnimationView lottieAnimationView) {
        // A null view returns early and leaves mSpeedAnimRequested unchanged.
        if (PatchProxy.proxy(new Object[]{context, path, imageAssetsPath, lottieAnimationView}, this, changeQuickRedirect, false, 52102, new Class[]{Context.class, String.class, String.class, LottieAnimationView.class}, Void.TYPE).isSupported || lottieAnimationView == null) {
            return;
        }
        // Set before the asynchronous load, so onResult can tell whether cancelLottieAnim ran in
        // between.
        mSpeedAnimRequested = true;
        // The composition is read from assets, and the listener fires when parsing finishes, which
        // may be after the press has already ended.
        LottieCompositionFactory.fromAsset(context, path)
                .addListener(new LottieListener<LottieComposition>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(LottieComposition params) {
                        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 52106, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The press was released before the composition arrived, so it is not
                        // applied and no animation starts behind the fading panel.
                        if (!mSpeedAnimRequested) {
                            return;
                        }
                        lottieAnimationView.setComposition(params);
                        // The image folder lets bitmap layers in the composition resolve from
                        // VIDEO_SPEED_2X_IMAGE_FOLDER_PATH.
                        lottieAnimationView.setImageAssetsFolder(imageAssetsPath);
                        // 无限循环播放
                        lottieAnimationView.setRepeatCount(-1);
                        lottieAnimationView.playAnimation();
                    }
                });
    }

    private void cancelLottieAnim(LottieAnimationView lottieAnimationView) {
        if (PatchProxy.proxy(new Object[]{lottieAnimationView}, this, changeQuickRedirect, false, 52103, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported || lottieAnimationView == null) {
            return;
        }
        // Cleared first so that a composition still loading is ignored when it arrives. The
        // animation is cancelled only if one is running.
        mSpeedAnimRequested = false;
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }
}
