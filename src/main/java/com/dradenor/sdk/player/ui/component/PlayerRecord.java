/*
 * Records where a video's playback stopped, so it can be resumed later. As a control component it
 * gets play-state changes from the player, and as a lifecycle observer it gets pause events. The
 * purchase flag is read from the shared MultipleVideoBean when the object is built and can be
 * changed later through updateHasBuyState. A position is stored only while that flag is 1. On
 * pause the current position is saved, on completion the position is reset to 0, and each
 * rendering start increments a play-success counter. attach must run before onPause can save
 * anything, because the ControlWrapper is null until then.
 */
package com.dradenor.sdk.player.ui.component;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.preference.PlayerPreferenceUtil;
import com.dradenor.sdk.player.ui.util.PlayerTimeUtil;

/**
 * 播放器记录相关内容，当前记录视频当前播放位置信息
 *
 */
public class PlayerRecord implements IControlComponent, DefaultLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlayerContext mPlayerContext;
    /**
     * Purchase flag that gates saving. The constructor leaves it at 0 or 1, and only 1 allows a
     * position to be written.
     */
    private int mHasBuy;
    private ControlWrapper mControlWrapper;

    public PlayerRecord(PlayerContext mPlayerContext) {
        this.mPlayerContext = mPlayerContext;
        if (getVideoBean() != null) {
            // Anything other than 0 or 1 is stored as 0. For example, a bean hasBuy of 2 or -1
            // leaves mHasBuy at 0, so no positions are saved.
            if (getVideoBean().getHasBuy() == 0 || getVideoBean().getHasBuy() == 1) {
                mHasBuy = getVideoBean().getHasBuy();
            } else {
                mHasBuy = 0;
            }
        }
    }

    private MultipleVideoBean getVideoBean() {
        // When the Robust patch proxy reports the call as supported, its result is returned
        // instead of the body below. The same guard opens every proxied method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52937, new Class[0],
                MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }
        // Without a context there is no bean, and every caller checks for null before using the
        // result.
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 52938, new Class[]{VideoViewState.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (playState == VideoViewState.STATE_RENDERING_START) {
            //开始播放
            PlayerPreferenceUtil.incrementVideoPlaySuccessCount();
        } else if (playState == VideoViewState.STATE_PLAYBACK_COMPLETED) {
            // Reaching the end stores position 0, so the saved point for this video goes back to
            // the start.
            saveVideoLastPlayPosition(0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52939, new Class[]{LifecycleOwner.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The default interface method is called first; the saving below runs after it.
        DefaultLifecycleObserver.super.onPause(owner);
        // Both values must be positive. For example, a pause before the first frame reports
        // position 0 and does not overwrite an earlier saved position.
        if (mControlWrapper != null && mControlWrapper.getCurrentPosition() > 0
                && mControlWrapper.getDuration() > 0) {
            saveVideoLastPlayPosition(mControlWrapper.getCurrentPosition());
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    /**
     * 保存播放器上次可视化窗口播放位置
     */
    private void saveVideoLastPlayPosition(long currentPlayPosition) {
        if (PatchProxy.proxy(new Object[]{currentPlayPosition}, this, changeQuickRedirect, false, 52941, new Class[]{long.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Saving is keyed by the bean's video id and happens only when the flag equals 1. With 0
        // the call does nothing.
        if (mHasBuy == 1) {
            if (getVideoBean() != null) {
                PlayerTimeUtil.saveLastPosById(getVideoBean().getVideoId(), currentPlayPosition);
            }
        }
    }

    /**
     * 更新购买状态
     */
    public void updateHasBuyState(int hasBuy) {
        if (PatchProxy.proxy(new Object[]{hasBuy}, this, changeQuickRedirect, false, 52940, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The value is stored as given and also written into the shared bean, so later readers of
        // the bean see the same state.
        mHasBuy = hasBuy;
        if (getVideoBean() != null) {
            getVideoBean().setHasBuy(mHasBuy);
        }
    }
}
