/*
 * Turns gesture callbacks from the player controller into on-screen feedback and player commands.
 * Once attach supplies the ControlWrapper, a slide shows a brightness or volume panel that fades
 * out on release. A single tap toggles controller visibility and a double tap toggles play and
 * pause. A confirmed long press switches playback to 2x with a looping Lottie badge, and the
 * release restores the earlier speed, so mLastSpeed and isLongClickConfirmed carry state between
 * the two onLongPressed calls. Usage events are logged only after setPlayerContext has been
 * called.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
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
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.util.ViewUtil;
import com.baidu.homework.widget.SecureLottieAnimationView;

import org.jetbrains.annotations.NotNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

/**
 * 手势组件：处理亮度、音量、单击、双击以及长按倍速播放
 */
public class GestureView extends FrameLayout implements IGestureComponent {
    /**
     * Passed to each PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once, using the proxy's result where one is returned, instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Asset path of the animation JSON, loaded asynchronously by
     * LottieCompositionFactory.fromAsset in showLottieAnim.
     */
    private static final String VIDEO_SPEED_2X_DATA_PATH = "anim/video_speed_2x/data.json";
    /**
     * Image folder handed to the Lottie view only after the composition has arrived.
     */
    private static final String VIDEO_SPEED_2X_IMAGE_FOLDER_PATH = "anim/video_speed_2x/images";
    /**
     * Panel for brightness and volume feedback; onStopSlide fades it to alpha 0 and then sets it
     * GONE.
     */
    private LinearLayout mCenterContainer;
    /**
     * Panel holding the 2x badge; shown on a confirmed long press and faded out on release.
     */
    private LinearLayout mSpeedCenterContainer;
    private SecureLottieAnimationView mSpeedLottieView;
    private ImageView mIcon;
    private ProgressBar mProgressPercent;
    private TextView mTextPercent;

    private ControlWrapper mControlWrapper;
    private PlayerContext mPlayerContext;
    // 当前播放速度的默认值 == 长按开始 之前的播放速度
    private float mLastSpeed = 1;
    /**
     * Holds the flag from the latest onLongPressed call; while it is true, starting a left slide
     * does not show the controller.
     */
    private boolean isLongClickConfirmed;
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

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The view starts hidden so nothing shows before onPlayStateChanged reports an active state.
     * Inflating with attachToRoot true makes the layout's views children of this view, which the
     * findViewById lookups below rely on.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);

        LayoutInflater.from(getContext()).inflate(R.layout.player_gesture_view, this, true);
        mIcon = findViewById(R.id.iv_icon);
        mProgressPercent = findViewById(R.id.pb_percent);
        mTextPercent = findViewById(R.id.tv_percent);
        mCenterContainer = findViewById(R.id.center_container);
        mSpeedCenterContainer = findViewById(R.id.speed_center_container);
        mSpeedLottieView = findViewById(R.id.iv_loop);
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

    /**
     * Shows the view in every state not listed here; idle, aborted start, preparing, prepared,
     * error and completed hide it, and its panels with it.
     */
    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 52914, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (playState != VideoViewState.STATE_IDLE && playState != VideoViewState.STATE_START_ABORT
                && playState != VideoViewState.STATE_PREPARING && playState != VideoViewState.STATE_PREPARED
                && playState != VideoViewState.STATE_ERROR && playState != VideoViewState.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            return;
        }
        setVisibility(GONE);
    }

    /**
     * Hides only the percent bar, so a position change does not leave a brightness or volume bar
     * on screen; when its own body runs it returns true.
     */
    @Override
    public boolean onPositionChange(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 52909, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mProgressPercent.setVisibility(GONE);
        return true;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Only a left slide, and only outside a confirmed long press, shows the controller and stops
     * its auto-hide timer; a right slide leaves the controller as it is. attach must have run
     * first, because mControlWrapper is used without a null check.
     */
    @Override
    public void onStartSlide(boolean isLeftSlide) {
        if (PatchProxy.proxy(new Object[]{(byte) (isLeftSlide ? 1 : 0)}, this, changeQuickRedirect, false, 52907, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLeftSlide && !isLongClickConfirmed) {
            mControlWrapper.show();
            // 进入滑动 取消自动消失
            mControlWrapper.stopFadeOut();
        }
    }

    /**
     * Fades the brightness or volume panel to alpha 0 over 300 ms and sets it GONE when the fade
     * ends. The show paths in onVolumeChange and onBrightnessChange reset alpha to 1 because this
     * fade leaves it at 0.
     */
    @Override
    public void onStopSlide(boolean isLeftSlide) {
        if (PatchProxy.proxy(new Object[]{(byte) (isLeftSlide ? 1 : 0)}, this, changeQuickRedirect, false, 52908, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 52919, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onAnimationEnd(animation);
                            mCenterContainer.setVisibility(GONE);
                        }
                    })
                    .start();
        }

        // 结束滑动 开始自动消失
        if (isLeftSlide) {
            // Runs at the end of every left slide, including a slide during a long press, where
            // onStartSlide did not show the controller.
            mControlWrapper.startFadeOut();
        }
    }

    @Override
    public void onScale(float dp) {

    }

    @Override
    public void onSingleTapConfirmed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single confirmed tap flips the controller between shown and hidden.
        mControlWrapper.toggleShowState();
    }

    @Override
    public void onDoubleTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A double tap flips between playing and paused.
        mControlWrapper.togglePlay();
    }

    @Override
    public void onLongPressed(boolean confirmed) {
        if (PatchProxy.proxy(new Object[]{(byte) (confirmed ? 1 : 0)}, this, changeQuickRedirect, false, 52915, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the null check, so onStartSlide sees the press even when no wrapper is
        // attached.
        isLongClickConfirmed = confirmed;

        // 长按 => 暂停中 不可以倍速播放
        if (mControlWrapper == null) {
            return;
        }
        // A press confirmed while paused only records the current speed and shows no badge. The
        // later release sets that same speed again, so the speed does not change.
        if (confirmed && !mControlWrapper.isPlaying()) {
            mLastSpeed = mControlWrapper.getSpeed();
            return;
        }

        // Example: at 1.5x the press saves 1.5 and switches to 2x, and the release restores 1.5.
        // At 2x already, no setSpeed call is made here and the release sets 2 again.
        if (confirmed) {
            if (mControlWrapper != null) {
                mControlWrapper.hide();
            }
            // 获取当前播放速度
            mLastSpeed = mControlWrapper.getSpeed();
            if (mLastSpeed != 2) {
                mControlWrapper.setSpeed(2f);
            }
            if (mSpeedCenterContainer != null) {
                mSpeedCenterContainer.setVisibility(View.VISIBLE);
                // Alpha is reset because the release path fades the panel to 0 and leaves it
                // there.
                mSpeedCenterContainer.setAlpha(1f);

                if (mSpeedLottieView != null) {
                    showLottieAnim(getContext(), VIDEO_SPEED_2X_DATA_PATH, VIDEO_SPEED_2X_IMAGE_FOLDER_PATH, mSpeedLottieView);
                }
            }
            if (getVideoBean() != null) {
                // The current playback position is sent as a string with the event.
                MediaNLogManager.videoCommonLog("PlayerSDK_Function_LongPress", getVideoBean(), mControlWrapper.getCurrentPosition()+"");
            }
        } else {
            // 如果记录的播放速度无效，则恢复到默认的播放速度1
            if (mLastSpeed <= 0) {
                mLastSpeed = 1;
            }
            // Runs for every unconfirmed call, whether or not a confirmed press came before it, so
            // the speed becomes the stored value, which starts at 1 for a new view.
            mControlWrapper.setSpeed(mLastSpeed);
            if (mSpeedCenterContainer != null) {
                mSpeedCenterContainer.animate().alpha(0f).setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 52920, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationEnd(animation);
                                mSpeedCenterContainer.setVisibility(GONE);
                            }
                        })
                        .start();
                // cancelLottieAnim also clears mSpeedAnimRequested, so a composition still loading
                // when the finger lifts does not start the loop.
                if (mSpeedLottieView != null) {
                    cancelLottieAnim(mSpeedLottieView);
                }
            }
        }
    }

    /**
     * 取消LottieView的动画
     */
    private void cancelLottieAnim(LottieAnimationView mLottieImageView) {
        // The flag is cleared even when the view is not animating, because the composition may
        // still be loading; cancelAnimation runs only on a view that is currently animating.
        if (PatchProxy.proxy(new Object[]{mLottieImageView}, this, changeQuickRedirect, false, 52917, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }
        mSpeedAnimRequested = false;
        if (mLottieImageView != null && mLottieImageView.isAnimating()) {
            mLottieImageView.cancelAnimation();
        }
    }

    /**
     * Returns null until setPlayerContext has been called, and every log call in this class is
     * skipped while it does.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52918, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    @Override
    public void onVolumeChange(int percent) {
        if (PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 52911, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The panel is shown only when hidden; bringToFront raises this view above its siblings,
        // and alpha is reset from the 0 left by the onStopSlide fade.
        if (!ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.setVisibility(VISIBLE);
            bringToFront();
            mCenterContainer.setAlpha(1f);
        }

        mProgressPercent.setVisibility(VISIBLE);
        // Zero or below picks the mute icon. Example: 0 shows the mute icon and "0%", and 35 shows
        // the volume-on icon, "35%" and a bar at 35.
        if (percent <= 0) {
            mIcon.setImageResource(R.drawable.player_ic_volume_mute);
        } else {
            mIcon.setImageResource(R.drawable.player_ic_volume_on);
        }
        mTextPercent.setText(percent + "%");
        mProgressPercent.setProgress(percent);
        // An event is logged on every volume change, not once per slide.
        if (getVideoBean() != null) {
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_SlideRight", getVideoBean());
        }
    }


    @Override
    public void onBrightnessChange(int percent) {
        if (PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 52910, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same show logic as onVolumeChange, but the icon is always the brightness icon whatever
        // the percent.
        if (!ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.setVisibility(VISIBLE);
            bringToFront();
            mCenterContainer.setAlpha(1f);
        }

        mProgressPercent.setVisibility(VISIBLE);
        mIcon.setImageResource(R.drawable.player_bright_percent);
        mTextPercent.setText(percent + "%");
        mProgressPercent.setProgress(percent);
        // Logged on every brightness change, as with volume.
        if (getVideoBean() != null) {
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_SlideLeft", getVideoBean());
        }
    }

    /**
     * Sets mSpeedAnimRequested before the asynchronous asset load starts, so that onResult can
     * drop a composition arriving after cancelLottieAnim. The composition, image folder, repeat
     * count and play call are applied only in onResult, once loading finishes.
     */
    private void showLottieAnim(Context context, String jsonPath, String imgPath, LottieAnimationView mLottieImageView) {
        if (PatchProxy.proxy(new Object[]{context, jsonPath, imgPath, mLottieImageView}, this, changeQuickRedirect, false, 52916, new Class[]{Context.class, String.class, String.class, LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mLottieImageView == null) {
            return;
        }
        mSpeedAnimRequested = true;
        LottieCompositionFactory.fromAsset(context, jsonPath)
                .addListener(new LottieListener<LottieComposition>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(LottieComposition lottieSnapshot) {
                        if (PatchProxy.proxy(new Object[]{lottieSnapshot}, this, changeQuickRedirect, false, 52921, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!mSpeedAnimRequested) {
                            return;
                        }
                        // The composition is set before playAnimation, which needs it to have
                        // something to play.
                        mLottieImageView.setComposition(lottieSnapshot);
                        mLottieImageView.setImageAssetsFolder(imgPath);
                        // 无限循环播放
                        mLottieImageView.setRepeatCount(-1);
                        mLottieImageView.playAnimation();
                    }
                });
    }

    /**
     * Supplies the source of the video bean that the log calls need; it can be set at any time,
     * and logging starts from the next gesture.
     */
    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        mPlayerContext = playerContext;
    }
}
