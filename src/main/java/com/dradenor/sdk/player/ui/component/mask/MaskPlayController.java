/*
 * Control component that keeps the video bean it was built with and, once attached, a control
 * wrapper, but draws no view of its own. Every lock, play-state, player-state, visibility and
 * progress callback is a no-op.
 */
package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;

public class MaskPlayController implements IControlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ControlWrapper mControlWrapper;
    private double mFreePercent;
    protected int mFreeTime;
    private MultipleVideoBean mVideoBean;

    public MaskPlayController(MultipleVideoBean multipleVideoBean) {
        this.mVideoBean = multipleVideoBean;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // A null wrapper is ignored, so a wrapper attached earlier stays in place instead of being
        // cleared.
        if (controlWrapper != null) {
            this.mControlWrapper = controlWrapper;
        }
    }

    @Override
    public View getView() {
        // Returning null means the component adds no view of its own.
        return null;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
    }

    /**
     * Duration and position updates are dropped; nothing here tracks progress.
     */
    @Override
    public void setProgress(int duration, int position) {
    }
}
