/*
 * Turns touch callbacks from TouchListener into player gestures: taps, double taps, long presses,
 * seeking, brightness and volume slides, and pinch scaling through GestureLayer. Each callback is
 * first gated by the playback state recorded in setPlayState, the gesture-enabled flag and the
 * lock state. Slides also need mCanSlide, set in setPlayerState, plus a per-kind flag. Events that
 * pass are forwarded to every IGestureComponent among mControlComponents. Brightness is applied to
 * the host activity's window and volume to the music stream before components receive the new
 * percentage. initView must run before setMediaPlayer, which builds the GestureLayer and
 * TouchListener and installs the listener on this view.
 */
package com.dradenor.sdk.player.controller.gesture;


import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.BaseVideoController;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.controller.IGestureComponent;
import com.dradenor.sdk.player.controller.MediaPlayerControl;
import com.dradenor.sdk.player.controller.gesture.touch.TouchListener;
import com.dradenor.sdk.player.controller.gesture.touch.adapter.GestureVideoTouchAdapterImpl;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;

import java.util.Map;

/**
 * 手势监听
 */
public abstract class GestureVideoController extends BaseVideoController implements TouchListener.TouchCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AudioManager mAudioManager;

    /**
     * 手势是否可以滑动调节
     */
    private boolean mCanSlide;

    /**
     * 是否可以在NORMAL模式下进行手势操作
     */
    private boolean mEnableInNormal;

    /**
     * 是否开启手势
     */
    private boolean mIsGestureEnabled = true;

    /**
     * 调节音量
     */
    private boolean mCanChangeVolume;
    /**
     * 调节亮度
     */
    private boolean mCanChangeBrightness;
    /**
     * 调节播放位置
     */
    private boolean mCanChangePosition;
    /**
     * 当前播放状态
     */
    private VideoViewState mCurPlayState;

    /**
     * 上次滑动改变之前的亮度和音量
     */
    private float mLastBrightness;
    private int mLastStreamVolume;
    /**
     * Running volume kept as a float, so fractional steps carry over between slide events. The
     * initial -1 never equals a real stream volume, so the first volumeChange call reloads it from
     * the system.
     */
    private float mSlideVolume = -1;

    /**
     * Despite its name this holds the GestureLayer, which setMediaPlayer hands to the
     * TouchListener.
     */
    private GestureLayer mScaleGestureDetector;
    private TouchListener mTouchListener;

    public GestureVideoController(@NonNull Context context) {
        this(context, null);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        // Must run before setMediaPlayer, because the TouchListener built there receives this
        // AudioManager and volumeChange does nothing while it is null.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 52356, new Class[]{MediaPlayerControl.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setMediaPlayer(mediaPlayer);

        // Each call builds a new GestureLayer and TouchListener, replacing the previous ones. The
        // adapter answers isFullScreen from this controller's mControlWrapper at the moment it is
        // asked.
        mScaleGestureDetector = new GestureLayer(getContext(),
                new GestureVideoTouchAdapterImpl(mControlWrapper) {
                    @Override
                    public boolean isFullScreen() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52370, new Class[0], Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return ((Boolean) proxyResult.result).booleanValue();
                        }
                        return GestureVideoController.this.mControlWrapper.isFullScreen();
                    }
                });
        // The scale reported when a pinch ends goes to every IGestureComponent in
        // mControlComponents; components of other types are skipped.
        mScaleGestureDetector.setOnScaleListener(new GestureLayer.OnScaleListener() {

            @Override
            public void onScale(float scaleFactor) {
                if (PatchProxy.proxy(new Object[]{new Float(scaleFactor)}, this, changeQuickRedirect, false, 52371, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                for (Map.Entry<IControlComponent, Boolean> next : mControlComponents
                    .entrySet()) {
                    IControlComponent component = next.getKey();
                    if (component instanceof IGestureComponent) {
                        ((IGestureComponent) component).onScale(scaleFactor);
                    }
                }
            }
        });
        // Setting the TouchListener on this view routes its touch events there, and the listener
        // calls back into this controller through TouchCallBack.
        mTouchListener = new TouchListener(getContext(), mScaleGestureDetector, mAudioManager, this);
        setOnTouchListener(mTouchListener);
    }

    /**
     * 是否处于播放状态
     */
    public boolean isInPlaybackState() {
        // Passes only when mControlWrapper is set and the state is none of the listed ones. Before
        // setPlayState is first called, mCurPlayState is null, which matches no excluded state, so
        // the check passes as soon as mControlWrapper exists.
        return mControlWrapper != null
                && mCurPlayState != VideoViewState.STATE_ERROR
                && mCurPlayState != VideoViewState.STATE_IDLE
                && mCurPlayState != VideoViewState.STATE_PREPARING
                && mCurPlayState != VideoViewState.STATE_PREPARED
                && mCurPlayState != VideoViewState.STATE_START_ABORT
                && mCurPlayState != VideoViewState.STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public void onSingleTapConfirmed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Taps are dropped outside playback, when gestures are disabled, or while locked. Unlike
        // slides, they do not depend on mCanSlide or the player state.
        if (!isInPlaybackState() || !mIsGestureEnabled || isLocked()) {
            return;
        }
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents
                .entrySet()) {
            IControlComponent component = next.getKey();
            if (component instanceof IGestureComponent) {
                ((IGestureComponent) component).onSingleTapConfirmed();
            }
        }
    }

    @Override
    public void onDoubleTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isInPlaybackState() || !mIsGestureEnabled || isLocked()) {
            return;
        }
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            IControlComponent component = next.getKey();
            if (component instanceof IGestureComponent) {
                ((IGestureComponent) component).onDoubleTap();
            }
        }
    }

    @Override
    public void onLongPress(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52362, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the start of a long press is gated. The release (isOpen false) always reaches the
        // components, so a long press that began can still end after playback stopped or the
        // controller was locked.
        if (isOpen && (!isInPlaybackState() || !mIsGestureEnabled || isLocked())) {
            return;
        }
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            IControlComponent component = next.getKey();
            if (component instanceof IGestureComponent) {
                ((IGestureComponent) component).onLongPressed(isOpen);
            }
        }
    }

    @Override
    public boolean onChangePosition(MotionEvent event, int duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, new Integer(duration)}, this, changeQuickRedirect, false, 52363, new Class[]{MotionEvent.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A blocked seek returns true, the same value returned when every component accepts.
        if (!isInPlaybackState() || !mIsGestureEnabled || !mCanSlide || !mCanChangePosition || isLocked()) {
            return true;
        }
        boolean result = true;
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            IControlComponent component = next.getKey();
            // The loop stops at the first component that returns false and returns false. With no
            // gesture components, result stays true.
            if (component instanceof IGestureComponent) {
                result = ((IGestureComponent) component).onPositionChange(duration);            
                if(!result){
                    return false;
                }
            }
        }
        return result;
    }

    @Override
    public void onChangeBrightness(MotionEvent event, float deltaY) {
        if (PatchProxy.proxy(new Object[]{event, new Float(deltaY)}, this, changeQuickRedirect, false, 52364, new Class[]{MotionEvent.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Brightness and volume slides need everything taps need, plus mCanSlide and their own
        // per-kind flag.
        if (!isInPlaybackState() || !mIsGestureEnabled || !mCanSlide || !mCanChangeBrightness || isLocked()) {
            return;
        }
        brightnessChange(event, deltaY);
    }

    @Override
    public void onChangeVolume(MotionEvent event, float deltaY) {
        if (PatchProxy.proxy(new Object[]{event, new Float(deltaY)}, this, changeQuickRedirect, false, 52366, new Class[]{MotionEvent.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isInPlaybackState() || !mIsGestureEnabled || !mCanSlide || !mCanChangeVolume || isLocked()) {
            return;
        }
        volumeChange(event, deltaY);
    }

    @Override
    public void startSlide(MotionEvent downEvent, boolean start) {
        if (PatchProxy.proxy(new Object[]{downEvent, new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52368, new Class[]{MotionEvent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Slide start and stop need mCanSlide but no per-kind flag, so components see them even
        // when position, brightness and volume changes are all disabled.
        if (!isInPlaybackState() || !mIsGestureEnabled || !mCanSlide || isLocked()) {
            return;
        }
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            IControlComponent component = next.getKey();
            if (component instanceof IGestureComponent) {
                ((IGestureComponent) component).onStartSlide(start);
            }
        }
    }

    @Override
    public void stopSlide(MotionEvent upEvent, boolean start) {
        if (PatchProxy.proxy(new Object[]{upEvent, new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52369, new Class[]{MotionEvent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isInPlaybackState() || !mIsGestureEnabled || !mCanSlide || isLocked()) {
            return;
        }
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            IControlComponent component = next.getKey();
            if (component instanceof IGestureComponent) {
                ((IGestureComponent) component).onStopSlide(start);
            }
        }
    }

    @Override
    public void setMaskShowState(boolean isShowing) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52357, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setMaskShowState(isShowing);
        // mTouchListener is null until setMediaPlayer runs, so an earlier call only updates the
        // base class.
        if (mTouchListener != null) {
            mTouchListener.setMaskShowState(isShowing);
        }
    }

    public void setEnableInNormal(boolean enableInNormal) {
        // Takes effect at the next setPlayerState call, which copies this value into mCanSlide for
        // the normal player state.
        this.mEnableInNormal = enableInNormal;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.mIsGestureEnabled = gestureEnabled;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.mCanChangePosition = canChangePosition;
    }

    public void setCanChangeBrightness(boolean canChangeBrightness) {
        this.mCanChangeBrightness = canChangeBrightness;
    }

    public void setCanChangeVolume(boolean canChangeVolume) {
        this.mCanChangeVolume = canChangeVolume;
    }

    @Override
    public void setPlayState(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 52359, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPlayState(playState);
        // Recorded after the base class handles the state; isInPlaybackState reads it to gate
        // every gesture.
        mCurPlayState = playState;
    }

    private void brightnessChange(MotionEvent ev, float deltaY) {
        if (PatchProxy.proxy(new Object[]{ev, new Float(deltaY)}, this, changeQuickRedirect, false, 52365, new Class[]{MotionEvent.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        deltaY = -deltaY;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if(activity == null){
            return;
        }
        // Each call starts from the window's current screenBrightness, so deltaY is added to
        // whatever the previous call set, not to the value at slide start.
        mLastBrightness = activity.getWindow().getAttributes().screenBrightness;
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        final int totalBrightness = PlayerScreenUtil.getAvailableScreenHeight(getContext());
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, meaning the window follows
        // the system setting; 0.5 is used as the starting point in that case.
        if (mLastBrightness == -1.0f) {
            mLastBrightness = .5f;
        }
        // A move of half the available screen height covers the whole 0..1 range. Example: start
        // 0.5, height 2000, negated delta 300 gives 0.5 + 2 * 300 / 2000 = 0.8, reported as
        // percent 80. Results below 0 or above 1 are clamped.
        float brightness = mLastBrightness + 2 * deltaY / totalBrightness;
        if (brightness < 0) {
            brightness = 0.0f;
        }
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        int percent = (int) (brightness * 100);
        attributes.screenBrightness = brightness;
        // Only this activity window's brightness changes; the system brightness setting is not
        // written.
        window.setAttributes(attributes);
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            IControlComponent component = next.getKey();
            if (component instanceof IGestureComponent) {
                ((IGestureComponent) component).onBrightnessChange(percent);
            }
        }
    }

    private void volumeChange(MotionEvent ev, float deltaY) {
        if (PatchProxy.proxy(new Object[]{ev, new Float(deltaY)}, this, changeQuickRedirect, false, 52367, new Class[]{MotionEvent.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mAudioManager != null) {
            deltaY = -deltaY;
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mLastStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // If the system volume no longer matches the whole part of the running value, the
            // running value restarts from the system volume. This happens on the first call, when
            // it is -1, or after the volume changed elsewhere. Otherwise the fraction is kept:
            // running 6.5 with system volume 6 stays 6.5.
            if ((int) mSlideVolume != mLastStreamVolume) {
                mSlideVolume = mLastStreamVolume;
            }
            final int totalVolume = PlayerScreenUtil.getAvailableScreenHeight(getContext());
            float deltaV = 2 * deltaY / totalVolume * maxVolume;
            // The scaled delta is added to the running volume, which keeps fractions between
            // events. For example, with max 15, height 2000, running volume 5 and a flipped delta
            // of 100: 2 * 100 / 2000 * 15 = 1.5, then 5 + 1.5 = 6.5, which is set as 6.
            deltaV = mSlideVolume + deltaV;
            // Clamped to 0..maxVolume before being stored, so the running value cannot drift
            // beyond the stream's range.
            if (deltaV > maxVolume) {
                deltaV = maxVolume;
            }
            if (deltaV < 0) {
                deltaV = 0;
            }
            mSlideVolume = deltaV;
            try {
                // Flags 0 sets the volume without showing the system volume UI. Any exception is
                // ignored, and the percent is still reported.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) deltaV, 0);
            } catch (Exception e) {
            }
            // The percent uses the whole volume that was set, not the fraction: 6.5 of 15 is set
            // as 6 and reported as 40.
            int percent = (int) ((int) deltaV * 1.0f / maxVolume * 100.0f);
            for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
                IControlComponent component = next.getKey();
                if (component instanceof IGestureComponent) {
                    ((IGestureComponent) component).onVolumeChange(percent);
                }
            }
        }
    }

    @Override
    public void setPlayerState(VideoViewState playerState) {
        if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 52358, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPlayerState(playerState);
        // Sliding is always allowed in full screen. In the normal state it is allowed only if
        // setEnableInNormal enabled it, and in any other player state it is off.
        if (playerState == VideoViewState.PLAYER_NORMAL) {
            mCanSlide = mEnableInNormal;
        } else if (playerState == VideoViewState.PLAYER_FULL_SCREEN) {
            mCanSlide = true;
        } else {
            mCanSlide = false;
        }
    }
}
