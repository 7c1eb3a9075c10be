package com.dradenor.sdk.player.controller.gesture.touch;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.controller.gesture.GestureLayer;

/**
 * The controller's touch listener: pinches go to the GestureLayer, single-finger taps, long press
 * and slides to the TouchCallBack. A horizontal slide changes the position; a vertical one the
 * brightness on the left half and the volume on the right half. Nothing is handled while a mask
 * covers the video.
 */
public class TouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Full view width of horizontal slide in seconds, as the older player's VideoTouchListener
     * counts it (a screen width is 720).
     */
    private static final float SLIDE_WIDTH_SECONDS = 720.0f;

    private static final int SLIDE_NONE = 0;
    private static final int SLIDE_POSITION = 1;
    private static final int SLIDE_BRIGHTNESS = 2;
    private static final int SLIDE_VOLUME = 3;

    public interface TouchCallBack {
        void onSingleTapConfirmed();

        void onDoubleTap();

        /** true when a long press starts, false when its finger lifts. */
        void onLongPress(boolean isOpen);

        /** duration: the slide's offset from the current position, in seconds. */
        boolean onChangePosition(MotionEvent event, int duration);

        /** deltaY: this step's vertical move; negative is upwards. */
        void onChangeBrightness(MotionEvent event, float deltaY);

        void onChangeVolume(MotionEvent event, float deltaY);

        /** start: whether the slide changes the position (horizontal). */
        void startSlide(MotionEvent downEvent, boolean start);

        void stopSlide(MotionEvent upEvent, boolean start);
    }

    private final GestureLayer mGestureLayer;
    private final TouchCallBack mTouchCallBack;
    private final GestureDetector mGestureDetector;
    private View mView;
    private boolean mMaskShowing;
    private boolean mLongPressing;
    private int mSlideType = SLIDE_NONE;

    /**
     * The AudioManager is the controller's own; the volume itself is set by the callback.
     */
    public TouchListener(Context context, GestureLayer gestureLayer, AudioManager audioManager, TouchCallBack touchCallBack) {
        this.mGestureLayer = gestureLayer;
        this.mTouchCallBack = touchCallBack;
        this.mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mTouchCallBack.onSingleTapConfirmed();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mTouchCallBack.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mSlideType != SLIDE_NONE) {
                    return;
                }
                mLongPressing = true;
                mTouchCallBack.onLongPress(true);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onSlide(e1, e2, distanceY);
            }
        });
    }

    private boolean onSlide(MotionEvent downEvent, MotionEvent event, float distanceY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{downEvent, event, new Float(distanceY)}, this, changeQuickRedirect, false, 52395, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Pinches belong to the gesture layer.
        if (downEvent == null || event.getPointerCount() > 1 || mView == null || mView.getWidth() == 0) {
            return false;
        }
        final float deltaX = event.getX() - downEvent.getX();
        if (mSlideType == SLIDE_NONE) {
            final float deltaY = event.getY() - downEvent.getY();
            if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                mSlideType = SLIDE_POSITION;
            } else if (downEvent.getX() < mView.getWidth() / 2f) {
                mSlideType = SLIDE_BRIGHTNESS;
            } else {
                mSlideType = SLIDE_VOLUME;
            }
            mTouchCallBack.startSlide(downEvent, mSlideType == SLIDE_POSITION);
        }
        switch (mSlideType) {
            case SLIDE_POSITION:
                return mTouchCallBack.onChangePosition(event, (int) (deltaX / mView.getWidth() * SLIDE_WIDTH_SECONDS));
            case SLIDE_BRIGHTNESS:
                mTouchCallBack.onChangeBrightness(event, -distanceY);
                return true;
            default:
                mTouchCallBack.onChangeVolume(event, -distanceY);
                return true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 52396, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (mMaskShowing) {
            return false;
        }
        mView = v;
        boolean consume = mGestureLayer != null && mGestureLayer.onGestureTouchEvent(event);
        consume |= mGestureDetector.onTouchEvent(event);
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mLongPressing) {
                mLongPressing = false;
                mTouchCallBack.onLongPress(false);
            }
            if (mSlideType != SLIDE_NONE) {
                final boolean isPosition = mSlideType == SLIDE_POSITION;
                mSlideType = SLIDE_NONE;
                mTouchCallBack.stopSlide(event, isPosition);
            }
        }
        return consume;
    }

    public void setMaskShowState(boolean isShowing) {
        this.mMaskShowing = isShowing;
    }
}
