package com.dradenor.sdk.player.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.dradenor.sdk.player.base.videoview.VideoViewState;

/**
 * A view or helper added to a video controller. The controller attaches its ControlWrapper and
 * forwards visibility, play state, player (screen) state, progress and lock changes to it.
 */
public interface IControlComponent {

    void attach(@NonNull ControlWrapper controlWrapper);

    /** The view added to the controller, or null for a component without a view. */
    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(VideoViewState playState);

    void onPlayerStateChanged(VideoViewState playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
