/*
 * Turns a raw touch stream into zoom callbacks; the caller forwards each MotionEvent to
 * onTouchEvent. A second finger going down starts a zoom and saves copies of the first and second
 * down events. Later moves report the ratio of the current finger distance to the distance at that
 * second touch. Any finger lifting, or a cancel, ends the zoom. The saved events and the start
 * distance are state shared between calls, so events must arrive in order from one gesture.
 */
package com.dradenor.camera.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZoomDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnZoomListener {

        // dispatch from MotionEvent.ACTION_POINTER_DOWN
        boolean onZoomStart(MotionEvent evDown, MotionEvent evDownPointer);

        // dispatch from MotionEvent.ACTION_MOVE
        boolean onZoom(MotionEvent evDown, MotionEvent evDownPointer, MotionEvent evMove, PointF midPoint, float zoom);

        // dispatch from MotionEvent.ACTION_UP, ACTION_POINTER_UP and ACTION_CANCEL
        boolean onZoomEnd(MotionEvent evDown, MotionEvent evDownPointer, MotionEvent evUp);
    }

    /**
     * Copies made with MotionEvent.obtain; each is recycled here before it is replaced.
     */
    private MotionEvent mEvDown;
    private MotionEvent mEvDownPointer;

    private boolean mIsZoomDetected = false;
    private int mTouchSlop;
    /**
     * Finger distance at the last ACTION_POINTER_DOWN, used as the denominator of every zoom
     * ratio.
     */
    private float lastDistance = 1f;
    private PointF mMidPoint = new PointF();

    private OnZoomListener mZoomListener;

    public ZoomDetector(Context context, OnZoomListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mZoomListener = listener;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 44231, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mEvDown != null) {
                    mEvDown.recycle();
                }
                mEvDown = MotionEvent.obtain(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                mIsZoomDetected = true;
                if (mEvDownPointer != null) {
                    mEvDownPointer.recycle();
                }
                mEvDownPointer = MotionEvent.obtain(ev);

                lastDistance = distance(ev);
                // The midpoint is refreshed only when the fingers are more than 10px apart;
                // otherwise the previous midpoint is kept.
                if (lastDistance > 10f) {
                    midPoint(mMidPoint, ev);
                }
                if (mZoomListener != null) {
                    mZoomListener.onZoomStart(mEvDown, mEvDownPointer);
                }
                // Returns true to mark the event as consumed, whatever the listener returns.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mIsZoomDetected) {
                    float currDistance = distance(ev);
                    // Moves are reported only while the fingers are more than mTouchSlop apart.
                    // Example: 200px apart at the second touch and 300px now gives zoom 1.5, and
                    // 100px gives 0.5. The ratio is taken against the start distance, not the
                    // previous move.
                    if (currDistance > mTouchSlop) {
                        float zoom = currDistance / lastDistance;
                        if (mZoomListener != null) {
                            return mZoomListener.onZoom(mEvDown, mEvDownPointer, ev, mMidPoint, zoom);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Lifting any finger ends the zoom. onZoomEnd fires on every up or cancel,
                // including a one-finger tap, so mEvDownPointer may be null or left over from an
                // earlier gesture.
                mIsZoomDetected = false;
                if (mZoomListener != null) {
                    mZoomListener.onZoomEnd(mEvDown, mEvDownPointer, ev);
                }
                break;
            }
            default: {
                break;
            }
        }

        // Apart from a second finger going down and a move that is reported, the event is not
        // consumed.
        return false;
    }

    public boolean isZooming() {
        return mIsZoomDetected;
    }

    /**
     * Straight-line distance between pointers 0 and 1. An axis whose read throws stays 0, so a
     * failure on both axes returns 0.
     */
    public static float distance(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 44232, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        float x = 0;
        float y = 0;
        try {
            x = Math.abs(MotionEventCompat.getX(event, 0) - MotionEventCompat.getX(event, 1));
            y = Math.abs(MotionEventCompat.getY(event, 0) - MotionEventCompat.getY(event, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the two pointer positions into the caller's PointF instead of
     * allocating a new one.
     */
    public static void midPoint(PointF point, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 44233, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float x = 0;
        float y = 0;
        try {
            x = Math.abs(MotionEventCompat.getX(event, 0) + MotionEventCompat.getX(event, 1));
            y = Math.abs(MotionEventCompat.getY(event, 0) + MotionEventCompat.getY(event, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        point.set(x / 2, y / 2);
    }
}
