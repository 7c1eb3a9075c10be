/*
 * A WebView subclass that takes part in AndroidX nested scrolling both as a child and as a parent,
 * so vertical drags and flings are shared with enclosing scrolling views. On each drag step,
 * getHybridCallbackClient's touch handler first offers the delta to ancestors through
 * dispatchNestedPreScroll, then reports what the page consumed and what was left through
 * dispatchNestedScroll. On release it hands fling velocity upward through flingWithNestedDispatch.
 * As a parent it relays scrolls and flings from nested children up its own chain. It also keeps
 * the first non-empty URL passed to loadUrl.
 */
package com.baidu.homework.activity.search.core;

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

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.TouchScrollCallbacks;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

/**
 * 支持嵌套滚动的WebView，同时作为NestedScrollingChild和NestedScrollingParent
 */

public class NestedHybridWebView extends CacheHybridWebView implements NestedScrollingChild, NestedScrollingParent {
    /**
     * Static handle passed to every PatchProxy.proxy call below; whenever the proxy reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the first non-empty URL given to loadUrl; later loads leave it unchanged unless
     * setInputUrl overwrites it.
     */
    private String inputUrl;

    public NestedHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field initializer for mChildHelper has already run once super returns, so the helper
        // exists here. The drag, fling and slop thresholds come from the platform
        // ViewConfiguration scaled for this display.
        setNestedScrollingEnabled(true);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }


    public NestedHybridWebView(Context context, boolean inbought) {
        super(context, inbought);
        // Repeats the setup of the three-argument constructor so that views built through this
        // path get the same thresholds and nested scrolling.
        setNestedScrollingEnabled(true);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }


    public NestedHybridWebView(Context context) {
        // Chains through the AttributeSet constructor to the three-argument one with the platform
        // webViewStyle attribute.
        this(context, null);
    }

    public NestedHybridWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * Reusable out-arrays for the nested dispatch calls; index 1 carries the vertical value, and
     * index 0 is unused because only the Y axis is dispatched.
     */
    final int[] mScrollOffset = new int[2];
    final int[] mScrollConsumed = new int[2];
    private static final int INVALID_POINTER = -1;
    int touchSlop;
    int mMinimumVelocity;
    int mMaximumVelocity;
    /**
     * Id of the pointer that started the gesture; move events that no longer contain it are
     * skipped.
     */
    int mActivePointerId = INVALID_POINTER;
    /**
     * Running total of how far ancestors moved this view in the window during the current gesture;
     * reset on ACTION_DOWN and compared with touchSlop on ACTION_UP.
     */
    int mNestedOffsetY;
    /**
     * Y of the previous event, corrected by any window offset so the next delta is not inflated by
     * the view's own movement.
     */
    int mLastY;
    VelocityTracker mVelocityTracker;

    final void initOrResetVelocityTracker() {
        // Called on ACTION_DOWN so samples from an earlier gesture never skew the new fling
        // velocity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    final void initVelocityTrackerIfNotExists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void loadUrl(String inputUrl) {
        if (PatchProxy.proxy(new Object[]{inputUrl}, this, changeQuickRedirect, false, 6436, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first non-empty URL is kept, so redirects or later loads do not replace it; a
        // null or empty URL is still passed to the WebView.
        if (TextUtils.isEmpty(this.inputUrl)) {
            this.inputUrl = inputUrl;
        }
        super.loadUrl(inputUrl);
    }

    public String getInputUrl() {
        return inputUrl;
    }


    /**
     * Returns v's direct parent, or null when v has none.
     */
    final ViewParent findRootView(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6437, new Class[]{View.class}, ViewParent.class);
        if (proxy.isSupported) return (ViewParent) proxy.result;
        ViewParent parent = v.getParent();

        if (parent == null) {
            return null;
        } else if (!(parent instanceof ViewPager)) {
            if (parent instanceof View) {
                findRootView((View) parent);
            }
        }
        return parent;

    }


    final void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the pooled tracker and clears the field, so the next gesture obtains a fresh
        // one through initVelocityTrackerIfNotExists.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    @Override
    public TouchScrollCallbacks getHybridCallbackClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6439, new Class[0], TouchScrollCallbacks.class);
        if (proxy.isSupported) return (TouchScrollCallbacks) proxy.result;
        // Builds a new callback object on each call. Its methods call this view's nested scrolling
        // and velocity methods, so all gesture state lives in the outer fields.
        return new WebView.DefaultTouchScrollCallbacks() {
            @Override
            public boolean onTouchEvent(MotionEvent ev, View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev, v}, this, changeQuickRedirect, false, 6467, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
                if (proxy.isSupported) return (boolean) proxy.result;
                boolean returnValue = false;
                final int action;
                initVelocityTrackerIfNotExists();

                // A copy whose location is shifted by mNestedOffsetY, so velocity is measured in
                // stable coordinates while ancestors move the view; it is recycled before
                // returning.
                MotionEvent vtev = MotionEvent.obtain(ev);

                action = MotionEventCompat.getActionMasked(ev);

                //新手势开始时清空嵌套偏移量
                if (action == MotionEvent.ACTION_DOWN) {
                    mNestedOffsetY = 0;
                }
                switch (action) {

                    case MotionEvent.ACTION_DOWN: {

                        returnValue = super.onTouchEvent(ev, v);

                        // Remember where the motion event started
                        mLastY = (int) ev.getY();
                        mActivePointerId = ev.getPointerId(0);
                        initOrResetVelocityTracker();

                        // Ancestors that accept vertical scrolling get their nested scroll started
                        // here, which the later dispatch calls rely on.
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                        ViewParent parent = findRootView(NestedHybridWebView.this);
                        if (parent != null) {
                            if (isSearchActivity()) {
                                // Only in the three search activities checked by isSearchActivity
                                // is the parent told not to intercept, so the page gets the
                                // gesture first; onOverScrolled undoes this when horizontal
                                // scrolling hits an edge.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                        if (activePointerIndex == -1) {
                            break;
                        }

                        final int y = (int) ev.getY(activePointerIndex);
                        vtev.offsetLocation(0, mNestedOffsetY);
                        // Positive when the finger moves up. For example mLastY 500 and y 480 give
                        // deltaY 20.
                        int deltaY = mLastY - y;
                        // NestedPreScroll
                        if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {

                            // The ancestor's share is removed first. If it consumed 8 of the 20,
                            // the page and the later nested scroll see 12.
                            deltaY -= mScrollConsumed[1];

                            // Cancels the view's own window shift out of the event passed to the
                            // page, while vtev moves the other way so velocity stays in
                            // screen-stable terms.
                            ev.offsetLocation(0, -mScrollOffset[1]);
                            vtev.offsetLocation(0, mScrollOffset[1]);

                            mNestedOffsetY += mScrollOffset[1];
                        }
                        mLastY = y - mScrollOffset[1];
                        boolean scrolledOver = mScrollOffset[1] == 0;

                        int dyscroll = 0;
                        int dyConsume = deltaY;

                        // Splits the delta into a part inside the range and an overshoot. With
                        // scrollY 10 and deltaY -30, newScrollY is -20, so dyscroll is -20 and
                        // dyConsume is 10. Past computeVerticalScrollRange, the excess becomes
                        // dyscroll and the rest up to the range becomes dyConsume.
                        int newScrollY = getScrollY() + deltaY;
                        if (newScrollY < 0) {
                            dyscroll = newScrollY;
                            dyConsume = getScrollY();
                        } else if (newScrollY > computeVerticalScrollRange()) {
                            dyscroll = newScrollY - computeVerticalScrollRange();//剩余可消费的距离,需要去掉
                            dyConsume = computeVerticalScrollRange() - getScrollY();//可消耗距离,需要补加上
                        }
                        // NestedScroll
                        if (dispatchNestedScroll(0, dyConsume, 0, dyscroll, mScrollOffset)) {
                            vtev.offsetLocation(0, mScrollOffset[1]);
                            mNestedOffsetY += mScrollOffset[1];
                            mLastY -= mScrollOffset[1];
                        }
                        // True only if neither the pre-scroll nor the nested scroll moved this
                        // view in its window.
                        scrolledOver = scrolledOver & (mScrollOffset[1] == 0);

                        if (scrolledOver) {
                            returnValue = super.onTouchEvent(ev, v);
                        } else {
                            // When an ancestor did move the view, the direct parent is told not to
                            // intercept the rest of the gesture; the page still gets the event
                            // either way.
                            ViewParent parent1 = NestedHybridWebView.this.getParent();
                            if (parent1 != null) {
                                parent1.requestDisallowInterceptTouchEvent(true);
                            }
                            returnValue = super.onTouchEvent(ev, v);
                        }

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        mActivePointerId = INVALID_POINTER;
                        stopNestedScroll();
                        recycleVelocityTracker();
                        // Forwards the cancel to the web content.
                        returnValue = super.onTouchEvent(ev, v);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        // A total nested shift smaller than touchSlop counts as an ordinary page
                        // gesture. A larger one is delivered as a cancel, so the page does not
                        // take the release as a tap or its own fling.
                        if (Math.abs(mNestedOffsetY) < touchSlop) {
                            //slide small, normal webView action
                            returnValue = super.onTouchEvent(ev, v);
                        } else {
                            //slide big,remove webView function by pretending to cancel webScroll
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            returnValue = super.onTouchEvent(ev, v);
                        }
                        final VelocityTracker velocityTracker = mVelocityTracker;
                        if (velocityTracker != null) {
                            // Units of 1000 give pixels per second, capped at mMaximumVelocity.
                            velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                            //get final speed
                            int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, mActivePointerId);
                            if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                                // The sign is flipped to match the scroll convention of deltaY. A
                                // downward finger speed of 800 becomes a fling of -800, and speeds
                                // at or below mMinimumVelocity are dropped.
                                flingWithNestedDispatch(-initialVelocity);
                            }
                        }
                        mActivePointerId = INVALID_POINTER;
                        stopNestedScroll();
                        // After this the tracker is null, so the release event itself is not added
                        // below.
                        recycleVelocityTracker();
                        break;
                    }
                }
                // Every move and the down event feed the tracker with the offset-corrected copy
                // rather than the raw event.
                if (mVelocityTracker != null) {
                    //Collect the moving data
                    mVelocityTracker.addMovement(vtev);
                }
                vtev.recycle();
                return returnValue;
            }

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View v) {
                if (PatchProxy.proxy(new Object[]{scrollX, scrollY, new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 6465, new Class[]{int.class, int.class, boolean.class, boolean.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY, v);
                // Once horizontal scrolling hits an edge, interception is allowed again so the
                // parent can take over, but only in the same three activities where ACTION_DOWN
                // disallowed it.
                if (clampedX) {
                    //超过宽度范围，不能处理横向了，要恢复控制权，往上层给
                    ViewParent parent1 = findRootView(NestedHybridWebView.this);
                    if (parent1 != null) {
                        if (isSearchActivity()) {
                            parent1.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }

            private boolean isSearchActivity() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6466, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) return (boolean) proxy.result;
                // Decided from the activity currently in front as reported by AppContextHolder,
                // not from this view's own context; a null activity counts as false.
                Activity currentActivity = AppContextHolder.getCurrentActivity();
                return currentActivity != null &&
                        (currentActivity instanceof NewV2DraroLioActivity
                                || currentActivity instanceof NewV2PicManySearchActivity
                                || currentActivity instanceof NewV2CorrectSearchActivity);
            }
        };
    }


    /**
     * 带有Nested Scroll特性的fling(把非scroller处理的fling事件给parent)
     *
     * @param velocityY Y方向的Velocity大小
     */
    final void flingWithNestedDispatch(int velocityY) {
        if (PatchProxy.proxy(new Object[]{velocityY}, this, changeQuickRedirect, false, 6440, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // canFling is true unless the velocity points past an end. For example scrollY 0 with
        // velocity -500 gives false, while scrollY 0 with velocity 500 gives true.
        final int scrollY = getScrollY();
        final boolean canFling = (scrollY > 0 || velocityY > 0)
                && (scrollY < computeVerticalScrollRange() || velocityY < 0);

        // Ancestors get the fling first; only when none claims it through pre-fling is it
        // dispatched with canFling as the consumed flag. This view starts no fling of its own
        // here.
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
        }
    }


    //---------NestedScrollingChild 实现
    private NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6441, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axes}, this, changeQuickRedirect, false, 6443, new Class[]{int.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6445, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow}, this, changeQuickRedirect, false, 6446, new Class[]{int.class, int.class, int.class, int.class, int[].class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow}, this, changeQuickRedirect, false, 6447, new Class[]{int.class, int.class, int[].class, int[].class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{velocityX, velocityY, new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6448, new Class[]{float.class, float.class, boolean.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 6449, new Class[]{float.class, float.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


    //---------NestedScrollingParent 实现
    private final NestedScrollingParentHelper mParentHelper =
            new NestedScrollingParentHelper(this);

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 6450, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mParentHelper.onNestedScrollAccepted(child, target, axes);
        // Accepting a child's scroll also starts one upward, so this view relays between its
        // nested child and its own ancestors.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any scroll that includes the vertical axis; unlike the other overrides it makes
        // no PatchProxy call.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 6451, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mParentHelper.onStopNestedScroll(target);
        // Ends the upward nested scroll begun in onNestedScrollAccepted so the chain is closed in
        // the same order.
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed}, this, changeQuickRedirect, false, 6452, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Applies the child's leftover to this page and measures how far it really moved. If
        // dyUnconsumed is 50 and the page moves only 30, then 30 is reported as consumed and 20
        // passes upward.
        final int oldScrollY = getScrollY();
        scrollBy(0, dyUnconsumed);
        final int myConsumed = getScrollY() - oldScrollY;
        final int myUnconsumed = dyUnconsumed - myConsumed;
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed}, this, changeQuickRedirect, false, 6453, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // This view takes no pre-scroll share itself; ancestors get first pick, and their
        // consumption is written straight into the child's consumed array. No window offset is
        // tracked.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, velocityX, velocityY, new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6454, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        // A fling the child did not use is run through this view's own fling dispatch and reported
        // as handled; one the child consumed is declined.
        if (!consumed) {
            flingWithNestedDispatch((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, velocityX, velocityY}, this, changeQuickRedirect, false, 6455, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        // Forwards the pre-fling upward, so the child sees an ancestor's claim as this view's
        // answer.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6456, new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (int) proxy.result;
        // Reports the axes stored by mParentHelper in onNestedScrollAccepted.
        return mParentHelper.getNestedScrollAxes();
    }

    public void setInputUrl(String inputUrl) {
        // Unlike loadUrl, sets the stored URL unconditionally and allows null, which lets the next
        // non-empty loadUrl record its URL again.
        this.inputUrl = inputUrl;
    }
}
