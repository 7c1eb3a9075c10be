/*
 * Answers the gesture handlers' questions about the player by reading through a ControlWrapper.
 * Full-screen and playing state are asked of the wrapper, and the TextureView is reached from the
 * wrapper's player control through its render view. A null wrapper makes each query return false
 * or null instead of throwing. The end animation is only stored here and handed back as set.
 */
package com.dradenor.sdk.player.controller.gesture.touch.adapter;

import android.view.TextureView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.sdk.player.base.videoview.BaseVideoView;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.MediaPlayerControl;
import com.dradenor.sdk.player.controller.gesture.touch.anim.IVideoTouchEndAnim;
import com.dradenor.sdk.player.render.IRenderView;

/**
 * The touch adapter over a controller's ControlWrapper: player state from the wrapper, the
 * TextureView from the video view it wraps, and the end animation GestureLayer sets.
 */
public class GestureVideoTouchAdapterImpl implements IVideoTouchAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; each query below checks it first.
     */
    protected ControlWrapper mControlWrapper;
    private IVideoTouchEndAnim mTouchEndAnim;

    public GestureVideoTouchAdapterImpl(ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    @Override
    public boolean isFullScreen() {
        return mControlWrapper != null && mControlWrapper.isFullScreen();
    }

    @Override
    public boolean isPlaying() {
        return mControlWrapper != null && mControlWrapper.isPlaying();
    }

    @Override
    public TextureView getTextureView() {
        if (mControlWrapper == null) {
            return null;
        }
        MediaPlayerControl playerControl = mControlWrapper.getPlayerControl();
        // Only a BaseVideoView exposes a render view, so any other MediaPlayerControl gives no
        // TextureView.
        if (!(playerControl instanceof BaseVideoView)) {
            return null;
        }
        IRenderView renderView = ((BaseVideoView<?>) playerControl).getRenderView();
        View view = renderView == null ? null : renderView.getView();
        // A render view of any other view type gives null, which
        // VideoTouchScaleHandler.onScaleBegin treats as nothing to zoom.
        return view instanceof TextureView ? (TextureView) view : null;
    }

    @Override
    public IVideoTouchEndAnim getVideoTouchEndAnim() {
        return mTouchEndAnim;
    }

    public void setTouchEndAnim(IVideoTouchEndAnim touchEndAnim) {
        this.mTouchEndAnim = touchEndAnim;
    }
}
