package com.dradenor.sdk.player.controller.gesture.touch.handler;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.controller.gesture.CustomScaleGestureDetector;
import com.dradenor.sdk.player.controller.gesture.touch.adapter.IVideoTouchAdapter;
import com.dradenor.sdk.player.render.TextureRenderView;

/**
 * Pinch zoom of the video in full screen: each step scales the TextureView's transform about the
 * pinch's focal point. The zoom is measured against the scale type's own transform, which the
 * render view sets again on its next measure (e.g. when full screen is left).
 */
public class VideoTouchScaleHandler implements CustomScaleGestureDetector.OnScaleGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IVideoTouchAdapter mVideoTouchAdapter;
    private final Matrix mMatrix = new Matrix();
    /** A pinch has changed the zoom since it began; cleared when it ends. */
    private boolean mIsScaled;

    public VideoTouchScaleHandler(Context context, IVideoTouchAdapter videoTouchAdapter) {
        this.mVideoTouchAdapter = videoTouchAdapter;
    }

    /**
     * The transform without zoom: the scale type's matrix of a TextureRenderView, else the
     * TextureView's default identity.
     */
    public static Matrix getBaseMatrix(TextureView textureView) {
        if (textureView instanceof TextureRenderView) {
            return ((TextureRenderView) textureView).getScaleTypeMatrix();
        }
        return new Matrix();
    }

    /** The zoom of transform against base, read from the vertical scale (mirroring is done on the view). */
    public static float getScale(Matrix transform, Matrix base) {
        float[] values = new float[9];
        transform.getValues(values);
        final float current = values[Matrix.MSCALE_Y];
        base.getValues(values);
        final float origin = values[Matrix.MSCALE_Y];
        return origin == 0f ? 1f : current / origin;
    }

    @Override
    public boolean onScaleBegin(CustomScaleGestureDetector detector) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, 52390, new Class[]{CustomScaleGestureDetector.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        mIsScaled = false;
        return mVideoTouchAdapter.isFullScreen() && mVideoTouchAdapter.getTextureView() != null;
    }

    @Override
    public boolean onScale(CustomScaleGestureDetector detector) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, 52391, new Class[]{CustomScaleGestureDetector.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        TextureView textureView = mVideoTouchAdapter.getTextureView();
        if (textureView == null) {
            return false;
        }
        final float factor = detector.getScaleFactor();
        textureView.getTransform(mMatrix);
        // The focus is in the controller's coordinates, which lies over the render view.
        mMatrix.postScale(factor, factor, detector.getFocusX() - textureView.getLeft(), detector.getFocusY() - textureView.getTop());
        textureView.setTransform(mMatrix);
        textureView.invalidate();
        mIsScaled = true;
        return true;
    }

    @Override
    public void onScaleEnd(CustomScaleGestureDetector detector) {
        mIsScaled = false;
    }

    public boolean isScaled() {
        return mIsScaled;
    }

    /** The current zoom against the scale type's picture, 1 without a render view. */
    public float getScale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52392, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        TextureView textureView = mVideoTouchAdapter.getTextureView();
        if (textureView == null) {
            return 1f;
        }
        return getScale(textureView.getTransform(null), getBaseMatrix(textureView));
    }
}
