/*
 * Wraps a cached hybrid WebView so that its vertical touch scrolling takes part in AndroidX nested
 * scrolling. It acts as a child that offers scroll and fling distance to its nested-scrolling
 * parent. It also acts as a parent that receives scroll from nested children and passes it on. The
 * touch work happens in the TouchScrollCallbacks returned by getHybridCallbackClient, whose
 * onTouchEvent shares the offset, pointer and velocity fields with the outer view and drives the
 * child-side dispatch methods, each of which delegates to a NestedScrollingChildHelper. On the
 * result screen, a press stops the parent from intercepting touches, and a horizontal overscroll
 * hands interception back. Each method first asks PatchProxy.proxy whether another implementation
 * handles the call and, if isSupported, returns that result without running its own body.
 */
package com.syronix.lib_correct.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.TouchScrollCallbacks;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.activity.CorrectResultActivity;
import com.syronix.widget.CacheHybridWebView;

public class CorrectNestedScrollWebView extends CacheHybridWebView implements NestedScrollingChild, NestedScrollingParent {
    /**
     * Passed to every PatchProxy.proxy call in this class and in its anonymous callback; the shown
     * code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused output arrays for the nested dispatch calls, where index 0 is x and index 1 is y, and
     * only index 1 is read. mScrollOffset receives how far this view moved in its window, and
     * mScrollConsumed receives how much the parent took in a pre-scroll.
     */
    final int[] mScrollOffset = new int[2];
    final int[] mScrollConsumed = new int[2];
    /**
     * Running total of window shifts during the current gesture, reset on ACTION_DOWN. It keeps
     * velocity samples in steady coordinates and decides on ACTION_UP whether the release becomes
     * a cancel.
     */
    int mNestedOffsetY;
    /**
     * Last touch y, corrected by the window shift, so that the next delta is measured against the
     * finger's place on the moved view.
     */
    int mLastY;
    private static final int INVALID_POINTER = -1;
    /**
     * Pointer recorded at ACTION_DOWN. ACTION_UP and ACTION_CANCEL reset it to INVALID_POINTER.
     */
    int mActivePointerId = INVALID_POINTER;
    /**
     * Non-null only from initOrResetVelocityTracker on ACTION_DOWN until recycleVelocityTracker on
     * ACTION_UP or ACTION_CANCEL.
     */
    VelocityTracker mVelocityTracker;
    /**
     * Parent-side bookkeeping that records the accepted axes for getNestedScrollAxes.
     */
    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    /**
     * Child-side helper that finds the nested-scrolling parent and forwards each dispatch call to
     * it.
     */
    private NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);
    /**
     * Density-scaled fling limits in pixels per second: the minimum is the floor for starting a
     * fling, and the maximum caps computeCurrentVelocity.
     */
    int mMinimumVelocity;
    int mMaximumVelocity;
    /**
     * Threshold compared with the total nested shift at ACTION_UP.
     */
    int touchSlop;
    /**
     * First non-empty URL given to loadUrl.
     */
    private String inputUrl;

    public CorrectNestedScrollWebView(Context context) {
        this(context, null);
    }

    public CorrectNestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * Enables nested scrolling before any touch arrives and reads the scaled fling and slop
     * limits. The privateBrowsing constructor repeats this setup because it calls a different
     * super constructor.
     */
    public CorrectNestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);

        final ViewConfiguration configuration = (ViewConfiguration.get(getContext()));
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    public CorrectNestedScrollWebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
        setNestedScrollingEnabled(true);

        final ViewConfiguration configuration = (ViewConfiguration.get(getContext()));
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Keeps one tracker across gestures: it obtains a new one only after recycleVelocityTracker
     * has released the old one, and otherwise clears the stale samples.
     */
    final void initOrResetVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28048, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills inputUrl only while it is still empty, so a null or empty first URL is replaced by
        // the next load, and later calls never overwrite a recorded URL.
        if (TextUtils.isEmpty(inputUrl)) {
            inputUrl = url;
        }
        super.loadUrl(url);
    }

    public String getInputUrl() {
        return inputUrl;
    }

    /**
     * Returns v's direct parent, or null when v has none; a ViewPager parent is returned at once.
     */
    final ViewParent findRootView(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28049, new Class[]{View.class}, ViewParent.class);
        if (result.isSupported) {
            return (ViewParent) result.result;
        }
        ViewParent p = v.getParent();
        if (p == null) {
            return null;
        } else if (p instanceof ViewPager) {
            // stop, find root.
            return p;
        } else if (p instanceof View) {
            View pView = (View) p;
            findRootView(pView);
        }
        return p;
    }

    /**
     * Returns the tracker to the pool and nulls the field, so onTouchEvent stops adding samples
     * and the next ACTION_DOWN obtains a fresh tracker.
     */
    final void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public TouchScrollCallbacks getHybridCallbackClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28051, new Class[0], TouchScrollCallbacks.class);
        if (result.isSupported) {
            return (TouchScrollCallbacks) result.result;
        }

        // Each call builds a new callback, and all such callbacks read and write the same gesture
        // fields of the outer view.
        return new WebView.DefaultTouchScrollCallbacks() {

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                       boolean clampedY, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 28076, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY, v);

                // Only horizontal clamping matters here. When the content hits its left or right
                // edge, the parent may intercept again, which undoes the ACTION_DOWN lock, and
                // only on the result screen, just as that lock was.
                if (clampedX) {
                    ViewParent realRootView = findRootView(CorrectNestedScrollWebView.this);
                    // 判断父View 的实现也要与 ACTION_DOWN 时相对应
                    if (realRootView != null && isResultActivity()) {
                        realRootView.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

            private boolean isResultActivity() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28077, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }

                // With no current activity the result is false, so neither the lock nor the
                // release happens.
                Activity activity = AppContextHolder.getCurrentActivity();
                if (activity != null) {
                    return activity instanceof CorrectResultActivity;
                }
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev, View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ev, v}, this, changeQuickRedirect, false, 28078, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }

                boolean postTouch = false;
                // A copy, shifted by mNestedOffsetY, feeds the velocity tracker, while ev itself
                // goes to the WebView. The copy is recycled at the end of every event, whatever
                // the action.
                MotionEvent vtev = MotionEvent.obtain(ev);
                int action = MotionEventCompat.getActionMasked(ev);

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // Clears the accumulated shift, lets the WebView see the down, and then
                        // records the start y and pointer, prepares velocity tracking, and asks
                        // parents to join a vertical nested scroll.
                        mNestedOffsetY = 0;
                        postTouch = super.onTouchEvent(ev, v);

                        mLastY = (int) ev.getY();
                        mActivePointerId = ev.getPointerId(0);

                        initOrResetVelocityTracker();
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                        ViewParent realRootView = findRootView(CorrectNestedScrollWebView.this);
                        if (realRootView != null) {
                            // 在结果页中按下时，禁止父View拦截触摸事件
                            if (isResultActivity()) {
                                realRootView.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // If the recorded pointer is not in this event, the whole move is skipped,
                        // including the WebView.
                        final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                        if (activePointerIndex == -1) {
                            break;
                        }
                        final int currentY = (int) ev.getY(activePointerIndex);

                        // Puts the velocity copy into coordinates that cancel the shifts from
                        // earlier moves.
                        vtev.offsetLocation(0f, mNestedOffsetY);
                        // Positive when the finger moves up: going from y 500 to 480 gives a
                        // deltaY of 20.
                        int deltaY = mLastY - currentY;

                        // The parent gets the first claim. For example, if it consumes 8 of 20,
                        // then 12 remain, and ev is moved against the view's window shift so the
                        // WebView sees the finger where it lies on the moved view.
                        if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                            deltaY -= mScrollConsumed[1]; // 运算后的偏移
                            ev.offsetLocation(0, -mScrollOffset[1]);
                            vtev.offsetLocation(0, mScrollOffset[1]);
                            mNestedOffsetY += mScrollOffset[1]; // y轴的偏移之和
                        }

                        mLastY = currentY - mScrollOffset[1]; // mLastY需要减去偏移值

                        // Captured before dispatchNestedScroll overwrites mScrollOffset, so it
                        // reflects only the pre-scroll shift.
                        final boolean isNotOffsetScroll = mScrollOffset[1] == 0;

                        // Splits the remainder into what this view takes and the overflow. With a
                        // range of 1000, a scrollY of 995 and a deltaY of 12, newScrollY is 1007,
                        // so 7 is unconsumed and deltaY becomes 5.
                        int newScrollY = getScrollY() + deltaY;
                        int unconsumedY;
                        if (newScrollY < 0) {
                            deltaY = getScrollY();
                            unconsumedY = newScrollY;
                        } else if (newScrollY > computeVerticalScrollRange()) {
                            unconsumedY = newScrollY - computeVerticalScrollRange();
                            deltaY = computeVerticalScrollRange() - getScrollY();
                        } else {
                            unconsumedY = 0;
                        }
                        // Offers the overflow to the parent afterwards. Any shift this causes is
                        // added to the running offset and taken off mLastY, so the view's own
                        // movement does not inflate the next delta.
                        if (dispatchNestedScroll(0, deltaY, 0, unconsumedY, mScrollOffset)) {
                            vtev.offsetLocation(0, mScrollOffset[1]);
                            mNestedOffsetY += mScrollOffset[1];
                            mLastY -= mScrollOffset[1]; // 运算后的偏移
                        }

                        // postTouch is false on entry to a move, so the first branch below runs
                        // only when neither dispatch left a shift. Both branches pass ev to the
                        // WebView, and the second also stops the direct parent from intercepting.
                        if (mScrollOffset[1] == 0) {
                            postTouch = true;
                        }

                        if (isNotOffsetScroll & postTouch) {
                            postTouch = super.onTouchEvent(ev, v);
                        } else {
                            // 发生了嵌套滚动，锁住手势
                            ViewParent realRootView = getParent();
                            if (realRootView != null) {
                                realRootView.requestDisallowInterceptTouchEvent(true);
                            }
                            postTouch = super.onTouchEvent(ev, v);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // For example, with a touchSlop of 16 and a total shift of -20, the
                        // release is sent as ACTION_CANCEL. This changes ev itself, not a copy.
                        if (Math.abs(mNestedOffsetY) < touchSlop) {
                            postTouch = super.onTouchEvent(ev, v);
                        } else {
                            // 偏移过大，以 ACTION_CANCEL 交给 WebView
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            postTouch = super.onTouchEvent(ev, v);
                        }

                        // Velocity is in pixels per second (units of 1000) and is capped at
                        // mMaximumVelocity. A finger moving down gives a positive value, which is
                        // negated to match the sign of deltaY before the fling.
                        final VelocityTracker velocityTracker = mVelocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.computeCurrentVelocity(
                                    1000, mMaximumVelocity);
                            int Y_initialVelocity = (int) VelocityTrackerCompat.getYVelocity(
                                    velocityTracker, mActivePointerId);
                            if (Math.abs(Y_initialVelocity) > mMinimumVelocity) {
                                flingWithNestedDispatch(-Y_initialVelocity);
                            }
                        }

                        // Ends the gesture. Because the tracker is released here, the addMovement
                        // after the switch is skipped for this event.
                        mActivePointerId = INVALID_POINTER;

                        stopNestedScroll();
                        recycleVelocityTracker();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // Same teardown as ACTION_UP but without a fling, and the WebView still
                        // receives the cancel.
                        mActivePointerId = INVALID_POINTER;

                        stopNestedScroll();
                        recycleVelocityTracker();
                        postTouch = super.onTouchEvent(ev, v);
                        break;
                }


                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(vtev);
                }
                vtev.recycle();
                return postTouch;
            }
        };
    }

    /**
     * Flings nothing itself: it offers the velocity to the parent as a pre-fling and, if that is
     * refused, as a fling with canFling as the consumed flag. canFling is false at the top with a
     * non-positive velocity, or at or past the range with a non-negative one; for example, a
     * scrollY of 0 and a velocity of -300 give false.
     */
    final void flingWithNestedDispatch(int velocityY) {
        if (PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 28052, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int scrollY = getScrollY();

        final boolean canFling = (scrollY > 0 || velocityY > 0)
                && (scrollY < computeVerticalScrollRange() || velocityY < 0);
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
        }
    }

    /**
     * The NestedScrollingChild methods that follow delegate to mChildHelper, which keeps the
     * parent chosen by startNestedScroll; the dispatch calls return false while no parent is
     * active.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{enabled ? (byte) 1 : 0}, this, changeQuickRedirect, false, 28053, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28054, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 28055, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28057, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 28058, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 28059, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28060, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 28061, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 28062, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Accepting a child's scroll also starts this view's own vertical nested scroll, so that
        // it can pass the child's distances up to its own parent.
        mParentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any nested scroll that includes the vertical axis and refuses horizontal-only
        // scrolls.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28068, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 28063, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mParentHelper.onStopNestedScroll(target);
        // Ends the upward nested scroll that onNestedScrollAccepted started.
        stopNestedScroll();
    }

    @Override
    public void onNestedPreScroll(View target, int dxConsumed, int dyConsumed, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), consumed}, this, changeQuickRedirect, false, 28065, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the child's whole pre-scroll to this view's parent, which fills consumed; this
        // view takes nothing itself before the child scrolls.
        dispatchNestedPreScroll(dxConsumed, dyConsumed, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 28064, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Scrolls by whatever the child left and forwards the rest. If the child leaves 30 and
        // scrollY only goes from 990 to 1000, then 10 is consumed and 20 is passed up.
        int oldY = getScrollY();
        scrollBy(0, dyUnconsumed);
        int myConsumed = getScrollY() - oldY;
        int myUnconsumed = dyUnconsumed - myConsumed;
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null);
    }

    @Override
    // 当child要执行onNestedPreFling()时会调用这个方法。如果返回true表示父view对fling消费了，默认是false
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 28067, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    //当child要执行onNestedFling()时会调用这个方法。如果返回true表示父view对fling消费了
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28066, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A fling the child did not use goes to flingWithNestedDispatch and is reported as used.
        // The cast to int drops any fraction of the velocity.
        if (!consumed) {
            flingWithNestedDispatch((int) velocityY);
            return true;
        }
        return false;
    }
}
