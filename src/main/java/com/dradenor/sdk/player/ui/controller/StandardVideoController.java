/*
 * A gesture video controller that inflates a layout containing a loading spinner, turns on
 * position, brightness and volume gestures, and toggles the spinner from playback-state callbacks.
 * addDefaultControlComponent attaches the complete, error, prepare, title, bottom-bar and gesture
 * components. A PlayerContext set through setPlayerContext is passed to each ZybControlWrapper
 * made by getControlWrapper, but only when it supplies a MultipleVideoBean. The isBuffering flag
 * ties the state callbacks together: once buffering starts, the spinner stays visible through
 * intermediate states until BUFFERED, IDLE or PLAYBACK_COMPLETED arrives.
 */
package com.dradenor.sdk.player.ui.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.BaseVideoController;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.MediaPlayerControl;
import com.dradenor.sdk.player.controller.gesture.GestureVideoController;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.R;
import com.dradenor.sdk.player.ui.component.CompleteView;
import com.dradenor.sdk.player.ui.component.ErrorView;
import com.dradenor.sdk.player.ui.component.GestureView;
import com.dradenor.sdk.player.ui.component.PrepareView;
import com.dradenor.sdk.player.ui.component.TitleView;
import com.dradenor.sdk.player.ui.component.bottom.BottomControlView;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;

import org.jetbrains.annotations.NotNull;

public class StandardVideoController extends GestureVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Assigned in initView. onPlayStateChanged dereferences it without a null check.
     */
    protected ProgressBar mLoadingProgress;


    /**
     * Must be set before getControlWrapper runs for the wrapper to receive the context. A later
     * call does not reach wrappers that were already created.
     */
    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        mPlayerContext = playerContext;
    }

    private PlayerContext mPlayerContext;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        // The layout must contain a view with id loading, which initView looks up as the spinner.
        return R.layout.m_player_sdk_library_brvah_sample_footer_loading;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        mLoadingProgress = findViewById(R.id.loading);
        // These flags turn on the position, brightness and volume gestures of the gesture
        // controller.
        setCanChangePosition(true);
        setCanChangeBrightness(true);
        setCanChangeVolume(true);
    }

    public void addDefaultControlComponent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call builds new instances of all six components from the controller's context.
        addControlComponent(
                new CompleteView(getContext()),
                new ErrorView(getContext()),
                new PrepareView(getContext()),
                new TitleView(getContext())
        );
        addControlComponent(new BottomControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 53482, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the state first, and then the spinner is adjusted below.
        super.onPlayStateChanged(playState);
        switch (playState) {
            case STATE_IDLE:
                mLoadingProgress.setVisibility(GONE);
                break;
            case STATE_PREPARING:
            case STATE_PLAYING:
            case STATE_PAUSED:
            case STATE_ERROR:
            case STATE_BUFFERED:
                // BUFFERED clears the flag before the check, so it hides the spinner. PREPARING,
                // PLAYING, PAUSED and ERROR hide it only when no buffering is in progress. For
                // example, BUFFERING followed by PAUSED keeps the spinner shown, and a later
                // BUFFERED hides it.
                if (playState == VideoViewState.STATE_BUFFERED) {
                    isBuffering = false;
                }
                if (!isBuffering) {
                    mLoadingProgress.setVisibility(GONE);
                }
                break;
            case STATE_PLAYBACK_COMPLETED:
                mLoadingProgress.setVisibility(GONE);
                break;
            // Shows the spinner and marks buffering, so the intermediate states that follow do not
            // hide it.
            case STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                if (playState == VideoViewState.STATE_BUFFERING) {
                    isBuffering = true;
                }
                break;
        }
    }

    /**
     * Visibility changes are ignored by this controller.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 53481, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_NORMAL:
                // PLAYER_NORMAL resets the controller to match-parent FrameLayout params. Other
                // player states leave the layout params untouched.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
        }
    }

    /**
     * Lock changes are ignored by this controller.
     */
    @Override
    public void onLockStateChanged(boolean mLocked) {

    }

    @Override
    public boolean onBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53483, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return super.onBackPressed();
    }

    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53484, new Class[0], MultipleVideoBean.class);
        if (proxy.isSupported) {
            return (MultipleVideoBean) proxy.result;
        }
        // Returns null while no PlayerContext has been set.
        return null == mPlayerContext ? null : mPlayerContext.getMultipleVideoBean();
    }

    @Override
    public ControlWrapper getControlWrapper(MediaPlayerControl player, BaseVideoController controller) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{player, controller}, this, changeQuickRedirect, false, 53485, new Class[]{MediaPlayerControl.class, BaseVideoController.class}, ControlWrapper.class);
        if (proxy.isSupported) {
            return (ControlWrapper) proxy.result;
        }
        ZybControlWrapper wrapper = new ZybControlWrapper(player, controller);

        // The context is passed only when it has a video bean. Without it, the wrapper's
        // getDuration falls back to the raw player duration.
        if (getVideoBean() != null) {
            wrapper.setPlayerContext(mPlayerContext);
        }
        return wrapper;
    }

    /**
     * Set by BUFFERING and cleared by BUFFERED. It is read in onPlayStateChanged to keep the
     * spinner visible between those two states.
     */
    private boolean isBuffering;
}
