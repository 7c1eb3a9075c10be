// Stand-in for the video player library's gesture controller (the library is not served): a tap
// shows or hides the controls and a double tap plays or pauses. The swipe gestures for seeking,
// volume and brightness are not rebuilt.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureVideoController extends BaseVideoController {
    /**
     * This stub stores this flag and mCanChangePosition but never reads them, so setting either
     * one changes nothing here. In the library they turn the swipe gestures and swipe seeking on
     * or off.
     */
    protected boolean mIsGestureEnabled = true;
    protected boolean mCanChangePosition = true;
    protected boolean mIsDoubleTapTogglePlayEnabled = true;
    private GestureDetector mGestureDetector;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlWrapper != null) {
                    mControlWrapper.toggleShowState();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mIsDoubleTapTogglePlayEnabled && !isLocked() && mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }
        });
        setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mIsGestureEnabled = gestureEnabled;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    public void setDoubleTapTogglePlayEnabled(boolean enabled) {
        mIsDoubleTapTogglePlayEnabled = enabled;
    }
}
