/*
 * Exposes full-screen and playing state, the TextureView and an IVideoTouchEndAnim to whatever
 * code holds an implementation.
 */
package com.dradenor.sdk.player.controller.gesture.touch.adapter;

import android.view.TextureView;

import com.dradenor.sdk.player.controller.gesture.touch.anim.IVideoTouchEndAnim;

public interface IVideoTouchAdapter {

    boolean isFullScreen();

    boolean isPlaying();

    TextureView getTextureView();

    IVideoTouchEndAnim getVideoTouchEndAnim();
}
