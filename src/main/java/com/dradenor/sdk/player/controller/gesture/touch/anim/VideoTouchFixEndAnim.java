/*
 * Runs when a pinch ends and, if the picture is zoomed out below the scale type's own transform,
 * animates the TextureView's transform back to that base. The zoom is the vertical-scale ratio
 * from VideoTouchScaleHandler.getScale. One animator is kept, so a new end cancels one still
 * running.
 */
package com.dradenor.sdk.player.controller.gesture.touch.anim;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.sdk.player.controller.gesture.touch.adapter.IVideoTouchAdapter;
import com.dradenor.sdk.player.controller.gesture.touch.handler.VideoTouchScaleHandler;

/**
 * End of a pinch: a picture zoomed below the scale type's size animates back to it; a larger zoom
 * stays.
 */
public class VideoTouchFixEndAnim implements IVideoTouchEndAnim {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IVideoTouchAdapter mVideoTouchAdapter;
    /**
     * The animator of the last ended pinch; a new one is built each time rather than reused.
     */
    private ScaleEndAnimator mAnimator;

    public VideoTouchFixEndAnim(IVideoTouchAdapter videoTouchAdapter) {
        this.mVideoTouchAdapter = videoTouchAdapter;
    }

    @Override
    public void startAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final TextureView textureView = mVideoTouchAdapter.getTextureView();
        if (textureView == null) {
            return;
        }
        // getTransform(null) returns a new matrix, so current is a snapshot that later
        // setTransform calls leave unchanged.
        Matrix current = textureView.getTransform(null);
        Matrix base = VideoTouchScaleHandler.getBaseMatrix(textureView);
        // Example: a base vertical scale of 2 and a current one of 1.5 give 0.75, which animates
        // back; a current 3 gives 1.5 and returns here.
        if (VideoTouchScaleHandler.getScale(current, base) >= 1f) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = new ScaleEndAnimator() {
            @Override
            public void onFixEndAnim(ValueAnimator valueAnimator) {
            }

            @Override
            public void updateMatrixToView(Matrix matrix) {
                textureView.setTransform(matrix);
                textureView.invalidate();
            }
        };
        mAnimator.setScaleEndAnimParams(current, base);
        mAnimator.start();
    }
}
