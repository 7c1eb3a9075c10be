/*
 * Turns touches on the video container into three kinds of input for VideoPlayActivity: horizontal
 * swipes that move a pending seek target, vertical swipes that change media volume, and taps that
 * are counted and resolved later by a DelayedTapAction. DOWN snapshots the start point and the
 * playback position. MOVE locks a direction for the gesture and forwards each step's distance. UP
 * or CANCEL either commits the swipe or records a tap. lastTapTimeMillis and tapCount are shared
 * with DelayedTapAction, while the swipe's target lives in the activity's pendingSeekPostion.
 */
package com.baidu.homework.activity.web;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

public class GestureTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written only when a tap is released and read by DelayedTapAction, which acts only if its own
     * stamp still equals this value.
     */
    long lastTapTimeMillis = 0;
    AtomicInteger tapCount = new AtomicInteger(0);
    final VideoPlayActivity videoActivity;
    /**
     * Start of the gesture in whole pixels. UP compares the release point against it using
     * touchSlop to tell a tap from a swipe.
     */
    private int downX;
    private int downY;
    private int tapDelayMillis = 300;
    /**
     * Point of the last MOVE that was acted on. Deltas are measured from here, so small moves that
     * cannot be classified add up until they pass the slop.
     */
    private float lastX;
    private float lastY;
    private boolean isTap = true;
    // 0: not decided yet, 1: horizontal swipe (seek), 2: vertical swipe (volume)
    private int gestureDirection;
    private Runnable pendingTapAction = null;

    GestureTouchListener(VideoPlayActivity videoPlayActivity) {
        this.videoActivity = videoPlayActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11234, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // ACTION_DOWN unlocks the direction and starts pendingSeekPostion at the current
            // playback position, so later swipe offsets are added to where playback is now.
            case 0:
                this.lastX = x;
                this.lastY = y;
                this.downX = (int) x;
                this.downY = (int) y;
                this.gestureDirection = 0;
                if (this.videoActivity.videoView != null) {
                    this.videoActivity.pendingSeekPostion = this.videoActivity.videoView.getCurrentPosition();
                    break;
                }
                break;
            // ACTION_UP and ACTION_CANCEL are handled the same way.
            case 1:
            case 3:
                // A move of more than touchSlop from the down point on either axis counts as a
                // swipe. Only a horizontal swipe commits a seek. Any swipe re-arms the 5 s
                // auto-hide (message 1) and asks for one progress refresh (message 2).
                if (Math.abs(x - this.downX) > ((float) this.videoActivity.touchSlop) || Math.abs(y - this.downY) > ((float) this.videoActivity.touchSlop)) {
                    this.isTap = false;
                    if (this.gestureDirection == 1) {
                        this.videoActivity.commitSeek();
                    }
                    this.videoActivity.uiHandler.sendEmptyMessageDelayed(1, 5000L);
                    this.videoActivity.uiHandler.sendEmptyMessage(2);
                }
                this.lastX = 0.0f;
                this.lastY = 0.0f;
                this.downX = 0;
                if (this.isTap) {
                    // taps are counted and handled after a delay to tell single from double taps
                    this.lastTapTimeMillis = System.currentTimeMillis();
                    this.tapCount.incrementAndGet();
                    // Only one action stays pending. For example, with taps 200 ms apart, the
                    // first action (due at 300 ms) is removed, and the second runs at 500 ms with
                    // tapCount 2.
                    cancelPendingTap();
                    this.pendingTapAction = new DelayedTapAction(this, this.lastTapTimeMillis);
                    this.videoActivity.uiHandler.postDelayed(this.pendingTapAction, (long) this.tapDelayMillis);
                }
                // The reset makes isTap meaningful only within this one UP; each new gesture
                // starts as a tap.
                this.isTap = true;
                break;
            case 2:
                float deltaX = x - this.lastX;
                float deltaY = y - this.lastY;
                float absX = Math.abs(deltaX);
                float absY = Math.abs(deltaY);
                // Classification of one step: if exactly one axis is beyond touchSlop and the
                // other is under it, that axis decides. If both are beyond it, the larger one
                // wins. If neither qualifies, the step is ignored.
                if (absX <= ((float) this.videoActivity.touchSlop) || absY <= ((float) this.videoActivity.touchSlop)) {
                    if (absX < ((float) this.videoActivity.touchSlop) && absY > ((float) this.videoActivity.touchSlop)) {
                        setGestureDirection(2);
                    } else if (absX > ((float) this.videoActivity.touchSlop) && absY < ((float) this.videoActivity.touchSlop)) {
                        setGestureDirection(1);
                    } else {
                        // Nothing is applied and lastX/lastY are left unchanged, so the next MOVE
                        // is measured from the same point.
                        return true;
                    }
                } else if (absX < absY) {
                    setGestureDirection(2);
                } else {
                    setGestureDirection(1);
                }
                // The locked direction decides here even if this step leaned the other way. Moving
                // down lowers volume and moving up raises it; moving right fast-forwards and
                // moving left rewinds.
                if (this.gestureDirection == 2) {
                    if (deltaY > 0.0f) {
                        this.videoActivity.decreaseVolume(absY);
                    } else if (deltaY < 0.0f) {
                        this.videoActivity.increaseVolume(absY);
                    }
                } else if (deltaX > 0.0f) {
                    this.videoActivity.fastForward(absX);
                } else if (deltaX < 0.0f) {
                    this.videoActivity.rewind(absX);
                }
                this.lastX = x;
                this.lastY = y;
                break;
        }
        return true;
    }

    /**
     * Removes the pending DelayedTapAction from the activity's handler, when that handler exists.
     */
    public void cancelPendingTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.videoActivity.uiHandler != null) {
            this.videoActivity.uiHandler.removeCallbacks(this.pendingTapAction);
        }
    }

    /**
     * Only the first call after DOWN takes effect. Later calls in the same gesture leave the
     * direction alone until the next DOWN resets it to 0.
     */
    private void setGestureDirection(int direction) {
        if (this.gestureDirection == 0) {
            this.gestureDirection = direction;
        }
    }
}
