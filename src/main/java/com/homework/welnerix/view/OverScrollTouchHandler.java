/*
 * Drives touch handling for a NestedHybridWebView: vertical drags are shared with nested-scrolling
 * ancestors before and after the page scrolls, while mostly horizontal drags go straight to the
 * page. All gesture state lives in the owner's package-private fields, so a handler holds nothing
 * but the owner reference. ACTION_DOWN resets that state and starts a vertical nested scroll, and
 * ACTION_MOVE offers each delta to ancestors first and then reports the consumed and leftover
 * parts. ACTION_UP and ACTION_CANCEL both stop the nested scroll and free the velocity tracker,
 * and ACTION_UP may also fling. Parent interception is switched off on down and back on when the
 * page hits a horizontal edge.
 */
package com.homework.welnerix.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewCompat;

import com.homework.aidiagnose.activity.WelneRixActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;

public final class OverScrollTouchHandler extends WebView.DefaultScrollTouchCallbacks {
    /**
     * View whose fields this handler reads and updates on every event.
     */
    public final NestedHybridWebView owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OverScrollTouchHandler(NestedHybridWebView owner) {
        // Needed because DefaultScrollTouchCallbacks is an inner class of WebView; owner becomes
        // its enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event, View v) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{event, v}, this, changeQuickRedirect, false, 28043, new Class[]{MotionEvent.class, View.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        boolean result = false;
        // Copy of the event for the velocity tracker. It is shifted by the nested offsets so that
        // velocity is measured as if the view had not moved, and it is recycled before every
        // return.
        MotionEvent vtev = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(event);
        int pointerIndex;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                owner.mNestedOffsetY = 0;
                owner.startX = event.getRawX();
                owner.startY = event.getRawY();
                break;
        }
        // A down is handed to the page first. The handler then records the pointer and starts
        // velocity tracking and a vertical nested scroll. When canOverScroll allows, it also asks
        // the parent to stop intercepting.
        if (action == MotionEvent.ACTION_DOWN) {
            result = super.onTouchEvent(event, v);
            owner.mLastY = (int) event.getY();
            owner.mActivePointerId = event.getPointerId(0);
            owner.initOrResetVelocityTracker();
            owner.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            ViewParent vp = owner.findRootView(owner);
            if (vp != null && canOverScroll()) {
                vp.requestDisallowInterceptTouchEvent(true);
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // When ancestors moved the view by at least touchSlop, the up reaches the page
                    // as a cancel so it is not taken as a tap; the original event is changed in
                    // place, while vtev still holds the up.
                    if (Math.abs(owner.mNestedOffsetY) < owner.touchSlop) {
                        result = super.onTouchEvent(event, v);
                    } else {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        result = super.onTouchEvent(event, v);
                    }
                    final VelocityTracker velocityTracker = owner.mVelocityTracker;
                    if (velocityTracker != null) {
                        // Velocity is in pixels per second, capped at mMaximumVelocity. It is
                        // negated because a finger moving up has a negative y velocity but should
                        // scroll the content down.
                        velocityTracker.computeCurrentVelocity(1000, owner.mMaximumVelocity);
                        int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker,
                                owner.mActivePointerId);
                        if (Math.abs(initialVelocity) > owner.mMinimumVelocity) {
                            owner.flingWithNestedDispatch(-initialVelocity);
                        }
                    }
                    owner.mActivePointerId = -1;
                    owner.stopNestedScroll();
                    owner.recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerIndex = event.findPointerIndex(owner.mActivePointerId);
                    // A move without the active pointer is ignored here but still recorded in the
                    // tracker below.
                    if (pointerIndex == -1) {
                        break;
                    }
                    // Mostly horizontal drags, measured from the down position, go straight to the
                    // page with no nested dispatch and no velocity tracking.
                    if (Math.abs(event.getRawX() - owner.startX) >
                            Math.abs(event.getRawY() - owner.startY)) {
                        vtev.recycle();
                        return super.onTouchEvent(event, v);
                    }
                    int y = (int) event.getY(pointerIndex);
                    int deltaY = owner.mLastY - y;
                    vtev.offsetLocation(0, owner.mNestedOffsetY);
                    // Ancestors get the first chance at the delta. What they consume is
                    // subtracted, and any movement of this view in the window is undone on event
                    // and applied to vtev.
                    if (owner.dispatchNestedPreScroll(0, deltaY, owner.mScrollConsumed, owner.mScrollOffset)) {
                        deltaY -= owner.mScrollConsumed[1];
                        event.offsetLocation(0, -owner.mScrollOffset[1]);
                        vtev.offsetLocation(0, owner.mScrollOffset[1]);
                        owner.mNestedOffsetY += owner.mScrollOffset[1];
                    }
                    // Subtracting the window shift stops the next delta from counting this view's
                    // own movement.
                    owner.mLastY = y - owner.mScrollOffset[1];
                    boolean notScrolledByParent = owner.mScrollOffset[1] == 0;
                    int newDeltaY = deltaY;
                    // Splits deltaY into a part this view reports as consumed and a leftover for
                    // ancestors. With scrollY 20 and deltaY -50, unconsumedY is -30 and newDeltaY
                    // is 20. With range 1000, scrollY 990 and deltaY 30, newDeltaY becomes 20 and
                    // unconsumedY -20. Within range the whole delta counts as consumed and the
                    // leftover is 0.
                    int unconsumedY = owner.getScrollY() + deltaY;
                    if (unconsumedY < 0) {
                        newDeltaY = owner.getScrollY();
                    } else if (unconsumedY > owner.verticalScrollRange()) {
                        int overScroll = owner.verticalScrollRange() - unconsumedY;
                        newDeltaY = unconsumedY - owner.verticalScrollRange();
                        unconsumedY = overScroll;
                    } else {
                        unconsumedY = 0;
                    }
                    // If an ancestor scrolled and moved this view, the shift is folded into vtev,
                    // mNestedOffsetY and mLastY, just as after the pre-scroll.
                    if (owner.dispatchNestedScroll(0, newDeltaY, 0, unconsumedY, owner.mScrollOffset)) {
                        vtev.offsetLocation(0, owner.mScrollOffset[1]);
                        owner.mNestedOffsetY += owner.mScrollOffset[1];
                        owner.mLastY -= owner.mScrollOffset[1];
                    }
                    // When either pass moved this view, the parent is also asked to stop
                    // intercepting; in both cases the page still receives the event.
                    result = owner.mScrollOffset[1] == 0;
                    if (notScrolledByParent & result) {
                        result = super.onTouchEvent(event, v);
                    } else {
                        ViewParent p = owner.getParent();
                        if (p != null) {
                            p.requestDisallowInterceptTouchEvent(true);
                        }
                        result = super.onTouchEvent(event, v);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Ends the gesture like an up, but without a fling, and passes the cancel to
                    // the page.
                    owner.mActivePointerId = -1;
                    owner.stopNestedScroll();
                    owner.recycleVelocityTracker();
                    result = super.onTouchEvent(event, v);
                    break;
            }
        }
        // Every event except a horizontal move is added here. After up or cancel the tracker is
        // already null, so nothing is added for those.
        if (owner.mVelocityTracker != null) {
            owner.mVelocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        return result;
    }

    public final boolean canOverScroll() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28042, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        Context context = owner.getContext();
        // True only when over-scroll is enabled on owner and the context is an WelneRixActivity
        // itself. A wrapping context fails the instanceof check.
        return context != null
                && owner.supportOverScroll
                && context instanceof WelneRixActivity;
    }

    /**
     * When the page is clamped at a horizontal edge, the ancestor from findRootView may intercept
     * again, so a horizontal swipe at the edge can pass to it; vertical clamping changes nothing
     * here.
     */
    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 28041, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, void.class).isSupported) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        if (clampedX) {
            ViewParent vp = owner.findRootView(owner);
            if (vp != null && canOverScroll()) {
                vp.requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
