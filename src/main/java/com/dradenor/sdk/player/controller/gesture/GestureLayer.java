/*
 * Handles pinch scaling on the video surface. The constructor builds a VideoTouchScaleHandler and
 * a CustomScaleGestureDetector driven by it, so both exist before the first event. For each event,
 * onGestureTouchEvent first checks whether fingers are lifting. If the handler reports a scale, it
 * starts the adapter's end animation and reports the scale to the listener. Only then are
 * multi-pointer events passed to the detector.
 */
package com.dradenor.sdk.player.controller.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.controller.gesture.touch.adapter.GestureVideoTouchAdapterImpl;
import com.dradenor.sdk.player.controller.gesture.touch.adapter.IVideoTouchAdapter;
import com.dradenor.sdk.player.controller.gesture.touch.anim.VideoTouchFixEndAnim;
import com.dradenor.sdk.player.controller.gesture.touch.handler.VideoTouchScaleHandler;

public final class GestureLayer {
    public static final String TAG = "gesture";
    public static ChangeQuickRedirect changeQuickRedirect;
    private VideoTouchScaleHandler mScaleHandler;
    private CustomScaleGestureDetector mScaleGestureDetector;
    private Context mContext;
    private IVideoTouchAdapter mVideoTouchAdapter;
    private OnScaleListener mOnScaleListener;

    public GestureLayer(Context context, IVideoTouchAdapter touchAdapterImpl) {
        this.mContext = context;
        this.mVideoTouchAdapter = touchAdapterImpl;
        initTouchHandler();
    }

    private void processScaleFixAnim(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 52354, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // ACTION_POINTER_UP is included, so lifting one finger of a pinch ends the scale while the
        // other stays down. This check runs before the detector sees the same event.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL || ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (mScaleHandler.isScaled()) {
                mVideoTouchAdapter.getVideoTouchEndAnim().startAnim();
                if (mOnScaleListener != null) {
                    mOnScaleListener.onScale(mScaleHandler.getScale());
                }
            }
        }
    }

    public Context getContext() {
        return this.mContext;
    }

    public interface OnScaleListener {
        void onScale(float scale);
    }

    public void initTouchHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mScaleHandler = new VideoTouchScaleHandler(this.getContext(), mVideoTouchAdapter);
        mScaleGestureDetector = new CustomScaleGestureDetector(this.getContext(), mScaleHandler);
        // Span slop and minimum span are both set to zero instead of being left at the detector's
        // own values.
        mScaleGestureDetector.setSpanSlop(0);
        mScaleGestureDetector.setMinSpan(0);
        // Only this adapter type is given a VideoTouchFixEndAnim. Any other adapter must already
        // return its own end animation, because processScaleFixAnim calls startAnim on it.
        if (mVideoTouchAdapter instanceof GestureVideoTouchAdapterImpl) {
            ((GestureVideoTouchAdapterImpl) mVideoTouchAdapter).setTouchEndAnim(new VideoTouchFixEndAnim(mVideoTouchAdapter));
        }
    }

    public boolean onGestureTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52353, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean consume = false;
        try {
            processScaleFixAnim(event);
            // Single-finger events never reach the scale detector, and a consumed multi-finger
            // event returns true at once.
            if (event.getPointerCount() > 1) {
                consume = mScaleGestureDetector.onTouchEvent(event);
                if (consume) {
                    return consume;
                }
            }
        } catch (Exception e) {
            // Exceptions from the handler or detector are printed and swallowed, and the method
            // falls through to the ACTION_DOWN check.
            e.printStackTrace();
        }
        // Returns true only for an unconsumed ACTION_DOWN, so the rest of the gesture keeps
        // arriving; every other unconsumed event returns false.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        this.mOnScaleListener = onScaleListener;
    }
}
