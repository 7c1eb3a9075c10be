package com.dradenor.sdk.player.controller.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Pinch detector in the manner of the platform's ScaleGestureDetector, whose span slop and minimum
 * span can be set: GestureLayer sets both to 0, so the smallest pinch already scales the video.
 * The span is twice the average distance of the pointers from their focal point.
 */
public class CustomScaleGestureDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnScaleGestureListener {
        /** Returns whether the detector may take this step as the new previous span. */
        boolean onScale(CustomScaleGestureDetector detector);

        /** Returns whether the scale goes on; false leaves the detector idle. */
        boolean onScaleBegin(CustomScaleGestureDetector detector);

        void onScaleEnd(CustomScaleGestureDetector detector);
    }

    private final OnScaleGestureListener mListener;
    private int mSpanSlop;
    private int mMinSpan;
    private float mFocusX;
    private float mFocusY;
    private float mInitialSpan;
    private float mCurrSpan;
    private float mPrevSpan;
    private boolean mInProgress;

    public CustomScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        mListener = listener;
        mSpanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    public void setSpanSlop(int spanSlop) {
        mSpanSlop = spanSlop;
    }

    public void setMinSpan(int minSpan) {
        mMinSpan = minSpan;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final boolean streamComplete = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            if (mInProgress) {
                mListener.onScaleEnd(this);
                mInProgress = false;
                mInitialSpan = 0;
            }
            if (streamComplete) {
                return true;
            }
        }
        final boolean configChanged = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN;
        // A lifting pointer no longer counts towards focus and span.
        final int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        final int count = event.getPointerCount();
        final int div = skipIndex >= 0 ? count - 1 : count;
        if (div <= 0) {
            return true;
        }
        float sumX = 0;
        float sumY = 0;
        for (int i = 0; i < count; i++) {
            if (i == skipIndex) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        final float focusX = sumX / div;
        final float focusY = sumY / div;
        float devSumX = 0;
        float devSumY = 0;
        for (int i = 0; i < count; i++) {
            if (i == skipIndex) {
                continue;
            }
            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        final float span = (float) Math.hypot(devSumX / div * 2, devSumY / div * 2);

        final boolean wasInProgress = mInProgress;
        mFocusX = focusX;
        mFocusY = focusY;
        if (mInProgress && (span < mMinSpan || configChanged)) {
            mListener.onScaleEnd(this);
            mInProgress = false;
            mInitialSpan = span;
        }
        if (configChanged) {
            mInitialSpan = mPrevSpan = mCurrSpan = span;
        }
        if (!mInProgress && span >= mMinSpan && (wasInProgress || Math.abs(span - mInitialSpan) > mSpanSlop)) {
            mPrevSpan = mCurrSpan = span;
            mInProgress = mListener.onScaleBegin(this);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            mCurrSpan = span;
            boolean updatePrev = true;
            if (mInProgress) {
                updatePrev = mListener.onScale(this);
            }
            if (updatePrev) {
                mPrevSpan = mCurrSpan;
            }
        }
        return true;
    }

    public boolean isInProgress() {
        return mInProgress;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    /** The span ratio since the last accepted step, 1 when there is none. */
    public float getScaleFactor() {
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1f;
    }
}
