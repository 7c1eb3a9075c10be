/*
 * Base controller view that keeps its control components in insertion order, each mapped to
 * whether its view stays out of this layout. It passes play state, player state, visibility, lock
 * and progress to every component before calling its own protected hook. Two posted runnables
 * carry the timing: one hides the controls mDefaultTimeout ms after they show, the other reports
 * the position and reposts itself near each whole second while playing. An orientation listener,
 * enabled only while attached and switched on, maps device tilt to full screen changes.
 */
package com.dradenor.sdk.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制器基类：持有各控制组件，把播放器的播放状态、播放器状态、显隐、锁定与进度分发给它们。
 * BaseVideoView 通过 setMediaPlayer 接入，随后调用 setPlayState / setPlayerState。
 */
public abstract class BaseVideoController extends FrameLayout implements IVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ControlWrapper mControlWrapper;
    @Nullable
    protected Activity mActivity;
    protected boolean mShowing;
    protected boolean mIsLocked;
    /**
     * Milliseconds before shown controls hide themselves; setDismissTimeout leaves it unchanged
     * for zero or negative values.
     */
    protected int mDefaultTimeout = 4000;
    /**
     * Null until the first hasCutout or getCutoutHeight call runs checkCutout; after that it holds
     * the cached answer.
     */
    private Boolean mHasCutout;
    private int mCutoutHeight;
    /**
     * True while mShowProgress is posted or running, so startProgress cannot queue a second copy.
     */
    private boolean mIsStartProgress;
    private boolean mEnableOrientation;
    private OrientationEventListener mOrientationListener;
    /** The last orientation bucket seen: 0 portrait, 90 landscape, 270 reverse landscape. */
    private int mOrientation;
    /**
     * Keys stay in the order added, so components get events in that order; the value is true when
     * the component's view was not added to this layout.
     */
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private final Animation mShowAnim = new AlphaAnimation(0f, 1f);
    private final Animation mHideAnim = new AlphaAnimation(1f, 0f);

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            // Reposting only while playing ends the loop on pause; the flag is cleared so a later
            // startProgress can post again.
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                float speed = mControlWrapper.getSpeed();
                // Aims at the next whole second of media time, scaled to wall time: at position
                // 2300 and speed 1 the delay is 700 ms, and at speed 2 it is 350 ms. A speed of
                // zero or below counts as 1 so the division stays valid.
                postDelayed(this, (long) ((1000 - position % 1000) / (speed > 0 ? speed : 1f)));
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShowAnim.setDuration(300);
        mHideAnim.setDuration(300);
        // initView runs from the constructor, before subclass field initializers, so a getLayoutId
        // override must not read subclass fields.
        initView();
    }

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        // Null when the context leads to no activity; orientation switching and the cutout check
        // then do nothing.
        mActivity = PlayerUtils.scanForActivity(getContext());
    }

    /**
     * 控制器自身的布局，0 表示没有
     */
    protected abstract int getLayoutId();

    /**
     * 由 BaseVideoView 调用，接入播放器
     */
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        // Components added earlier are attached here; ones added later attach in
        // addControlComponent.
        mControlWrapper = getControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    /**
     * 创建组件使用的 ControlWrapper，子类可换成自己的实现
     */
    public ControlWrapper getControlWrapper(MediaPlayerControl player, BaseVideoController controller) {
        return new ControlWrapper(player, controller);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /**
     * @param isDissociate 为 true 时组件的 View 不加入控制器
     */
    public void addControlComponent(IControlComponent component, boolean isDissociate) {
        // Putting a key that is already present keeps its place in the order and only replaces its
        // flag.
        mControlComponents.put(component, isDissociate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isDissociate) {
            // Index 0 places the view under the existing children, including the inflated layout.
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        removeView(component.getView());
        mControlComponents.remove(component);
    }

    public void removeAllControlComponent() {
        for (IControlComponent component : mControlComponents.keySet()) {
            removeView(component.getView());
        }
        mControlComponents.clear();
    }

    private List<IControlComponent> components() {
        // A copy, so a component callback that adds or removes components does not disturb the
        // loop.
        return new ArrayList<>(mControlComponents.keySet());
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void show() {
        if (mShowing) {
            return;
        }
        // Re-arms the auto-hide timer before the state flips; a repeated show while already
        // showing does neither.
        startFadeOut();
        mShowing = true;
        handleVisibilityChanged(true, mShowAnim);
    }

    @Override
    public void hide() {
        if (!mShowing) {
            return;
        }
        stopFadeOut();
        mShowing = false;
        handleVisibilityChanged(false, mHideAnim);
    }

    @Override
    public void startFadeOut() {
        stopFadeOut();
        // Cancelling first leaves at most one pending hide.
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    @Override
    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public void setDismissTimeout(int timeout) {
        if (timeout > 0) {
            mDefaultTimeout = timeout;
        }
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (IControlComponent component : components()) {
            component.onLockStateChanged(locked);
        }
        // Components hear the new lock state before the subclass hook does.
        onLockStateChanged(locked);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    @Override
    public void startProgress() {
        if (mIsStartProgress) {
            return;
        }
        // Uses post rather than a direct call, so the first update runs on a later pass of the
        // message loop.
        post(mShowProgress);
        mIsStartProgress = true;
    }

    @Override
    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    private int setProgress() {
        if (mControlWrapper == null) {
            return 0;
        }
        int position = (int) mControlWrapper.getCurrentPosition();
        int duration = (int) mControlWrapper.getDuration();
        for (IControlComponent component : components()) {
            component.setProgress(duration, position);
        }
        return position;
    }

    @Override
    public boolean hasCutout() {
        if (mHasCutout == null) {
            checkCutout();
        }
        // checkCutout always assigns true or false, so the unboxing here never meets null.
        return mHasCutout;
    }

    @Override
    public int getCutoutHeight() {
        if (mHasCutout == null) {
            checkCutout();
        }
        return mCutoutHeight;
    }

    private void checkCutout() {
        // Starts false, so before API 28, without an activity, or without insets the cached answer
        // is false with height 0, and it is not recomputed.
        mHasCutout = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mActivity != null) {
            WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                mHasCutout = true;
                // The top safe inset, in pixels, is the space the cutout takes from the top of the
                // window.
                mCutoutHeight = cutout.getSafeInsetTop();
            }
        }
    }

    @Override
    public void setMaskShowState(boolean isShowing) {
    }

    /**
     * 是否旋转屏幕来切换全屏：开启后横握设备进入全屏，竖握退出全屏（锁定时不切换）
     */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
        if (enableOrientation) {
            if (mOrientationListener == null) {
                // Built once with the application context and reused by later enables.
                mOrientationListener = new OrientationEventListener(getContext().getApplicationContext()) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        onDeviceOrientationChanged(orientation);
                    }
                };
            }
            // When the view is not attached yet, onAttachedToWindow enables the listener instead.
            if (isAttachedToWindow()) {
                mOrientationListener.enable();
            }
        } else if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnableOrientation && mOrientationListener != null) {
            mOrientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Always disabled on detach; it comes back on reattach only if orientation switching is
        // still on.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    private void onDeviceOrientationChanged(int orientation) {
        // Readings are ignored when the controls are locked, the activity is finishing or missing,
        // there is no player, or the reading is ORIENTATION_UNKNOWN.
        if (mActivity == null || mActivity.isFinishing() || mControlWrapper == null || mIsLocked
                || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        final int bucket;
        // Only readings near an axis count: 350 maps to 0, 270 to 90 and 80 to 270, while 45 falls
        // between the bands and is ignored, so small tilts cause no change.
        if (orientation >= 340 || orientation <= 20) {
            bucket = 0;
        } else if (orientation >= 260 && orientation <= 280) {
            bucket = 90;
        } else if (orientation >= 70 && orientation <= 90) {
            bucket = 270;
        } else {
            return;
        }
        // Acts only on entering a new bucket; since mOrientation starts at 0, portrait readings do
        // nothing at first.
        if (bucket == mOrientation) {
            return;
        }
        mOrientation = bucket;
        // Turning back to portrait leaves full screen only if the player was in it.
        if (bucket == 0) {
            if (mControlWrapper.isFullScreen()) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mControlWrapper.stopFullScreen();
            }
            return;
        }
        // The orientation request runs even when already in full screen, so turning from one
        // landscape side to the other flips the picture.
        mActivity.setRequestedOrientation(bucket == 90 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (!mControlWrapper.isFullScreen()) {
            mControlWrapper.startFullScreen();
        }
    }

    /**
     * 是否拦截返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 是否需要先提示非 WiFi 播放；默认不提示
     */
    public boolean showNetWarning() {
        return false;
    }

    /**
     * 由 BaseVideoView 调用，分发播放状态
     */
    public void setPlayState(VideoViewState playState) {
        for (IControlComponent component : components()) {
            component.onPlayStateChanged(playState);
        }
        // After the components are told: idle resets lock and showing and stops both timers;
        // completed resets them but keeps any pending hide; error only stops progress. mShowing is
        // set directly, so no visibility event is sent.
        switch (playState) {
            case STATE_IDLE:
                mIsLocked = false;
                mShowing = false;
                stopProgress();
                stopFadeOut();
                break;
            case STATE_PLAYBACK_COMPLETED:
                mIsLocked = false;
                mShowing = false;
                stopProgress();
                break;
            case STATE_ERROR:
                stopProgress();
                break;
            default:
                break;
        }
        // The subclass hook runs last, after these resets.
        onPlayStateChanged(playState);
    }

    /**
     * 由 BaseVideoView 调用，分发播放器状态（普通、全屏、小窗）
     */
    public void setPlayerState(VideoViewState playerState) {
        for (IControlComponent component : components()) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    private void handleVisibilityChanged(boolean isVisible, Animation anim) {
        // While locked, the components are not told, but the subclass hook still is.
        if (!mIsLocked) {
            for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
                entry.getKey().onVisibilityChanged(isVisible, anim);
            }
        }
        onVisibilityChanged(isVisible, anim);
    }

    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    protected void onPlayStateChanged(VideoViewState playState) {
    }

    protected void onPlayerStateChanged(VideoViewState playerState) {
    }

    protected void onLockStateChanged(boolean isLocked) {
    }
}
