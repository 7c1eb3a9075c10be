/*
 * A WebView that takes part in vertical nested scrolling as both a child and a parent, so it can
 * scroll together with scrolling containers around it and inside it. The touch callback client
 * returned by getHybridCallbackClient does the child side: on each move it offers the finger delta
 * to the parents first, scrolls itself, then reports any leftover, and on release it turns the
 * tracked velocity into a nested fling. The parent-side callbacks scroll this view by what an
 * inner child leaves over and pass everything else upward through the same child helper. mLastY,
 * mActivePointerId, mNestedOffsetY and the velocity tracker hold the state of one gesture;
 * ACTION_DOWN sets them up and ACTION_UP or ACTION_CANCEL tears them down. Every method except
 * onStartNestedScroll first calls PatchProxy.proxy and, when the result reports isSupported,
 * returns that result instead of running its own body.
 */
package com.homework.handwriting.widget;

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

import com.homework.handwriting.HandwritingSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.TouchScrollCallbacks;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

public class NestedHybridWebView extends CacheHybridWebView implements NestedScrollingChild, NestedScrollingParent {

    /**
     * Checked by every PatchProxy.proxy call in this class; while it is null, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Out-array that the nested dispatch calls refill on each use; index 1 is how far the view
     * moved in its window during that dispatch.
     */
    final int[] mScrollOffset = new int[2];
    /**
     * Out-array for dispatchNestedPreScroll; index 1 is the part of the vertical delta the parents
     * took.
     */
    final int[] mScrollConsumed = new int[2];
    private static final int INVALID_POINTER = -1;
    /**
     * Fling bounds in pixels per second from ViewConfiguration; the maximum caps the computed
     * velocity, and anything at or below the minimum does not start a fling.
     */
    int mMaximumVelocity, mMinimumVelocity;
    VelocityTracker mVelocityTracker;
    //触发手势动作的最大位移
    int touchSlop;
    /**
     * Finger Y from the previous event, shifted by any window offset, so each move yields a delta
     * since the last move.
     */
    int mLastY;
    /**
     * The pointer from ACTION_DOWN; a move with no pointer of this id is ignored.
     */
    int mActivePointerId = INVALID_POINTER;
    /**
     * Sum of window offsets caused by parents during the current gesture; ACTION_DOWN resets it to
     * 0, and ACTION_UP compares it with touchSlop.
     */
    int mNestedOffsetY;

    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    /**
     * Tracks the nested scrolling parent and computes consumed and offset values for the dispatch
     * methods below.
     */
    private NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);

    public NestedHybridWebView(Context context) {
        this(context, null);
    }

    public NestedHybridWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedHybridWebView(Context context, boolean specialMode) {
        super(context, specialMode);
        // The child helper refuses to start or dispatch nested scrolls unless this flag is set, so
        // both real constructors set it before any touch arrives.
        setNestedScrollingEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    public NestedHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Reuses one tracker per gesture: it is obtained the first time and only cleared on later
     * ACTION_DOWN events, until recycleVelocityTracker drops it.
     */
    final void initOrResetVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21150, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    /**
     * The first non-empty URL ever passed to loadUrl on this view.
     */
    private String inputUrl;

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 21151, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the first non-empty URL is kept: after loadUrl of page A and then page B,
        // getInputUrl still returns A. A null or empty URL leaves the field empty, so the next
        // call fills it.
        if (TextUtils.isEmpty(inputUrl)) {
            inputUrl = url;
        }

        super.loadUrl(url);
    }

    public String getInputUrl() {
        return inputUrl;
    }

    /**
     * Returns null when the view has no parent, and otherwise the view's direct parent, whether or
     * not that parent is a ViewPager; callers use it to change whether that parent may intercept
     * touches.
     */
    final ViewParent findRootView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21152, new Class[]{View.class}, ViewParent.class);
        if (result.isSupported) {
            return (ViewParent) result.result;
        }

        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }
        if (parent instanceof ViewPager) {
            return parent;
        } else if (parent instanceof View) {
            findRootView((View) parent);
        }
        return parent;
    }


    /**
     * Recycles the tracker and sets the field to null, so the next gesture obtains a new one and
     * the addMovement call at the end of onTouchEvent is skipped.
     */
    final void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21153, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public TouchScrollCallbacks getHybridCallbackClient() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21154, new Class[0], TouchScrollCallbacks.class);
        if (result.isSupported) {
            return (TouchScrollCallbacks) result.result;
        }

        // Each call builds a new client whose methods read and write the fields of the enclosing
        // view, so all gesture state lives in the view and not in the client.
        return new WebView.HybridCallbackClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View client) {

                if (PatchProxy.proxy(new Object[]{scrollX, scrollY, new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), client}, this, changeQuickRedirect, false, 21179, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY, client);

                // When the page is clamped at a horizontal edge, the parent may again intercept
                // touches, undoing the block set on ACTION_DOWN so an enclosing ViewPager can take
                // the horizontal swipe.
                if (clampedX) {
                    ViewParent rootView = findRootView(NestedHybridWebView.this);
                    if (rootView != null && isHandwritingSearchContext()) {
                        rootView.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

            // True only when the view's context is a HandwritingSearchActivity; a null context
            // gives false.
            private boolean isHandwritingSearchContext() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21180, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                Context context = getContext();
                return context != null ? (context instanceof HandwritingSearchActivity) : false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event, View client) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{event, client}, this, changeQuickRedirect, false, 21181, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                boolean superTouch = false;
                // Copy of the event for the velocity tracker; it is shifted by the nested offsets
                // so velocity is measured on a steady scale even while parents move this view, and
                // it is recycled before return.
                MotionEvent vtev = MotionEvent.obtain(event);
                final int action = MotionEventCompat.getActionMasked(event);
                if (action == MotionEvent.ACTION_DOWN) {
                    mNestedOffsetY = 0;
                }
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        superTouch = super.onTouchEvent(event, client);
                        mLastY = (int) event.getY();
                        mActivePointerId = event.getPointerId(0);
                        initOrResetVelocityTracker();
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);

                        // In the handwriting search screen, the parent may not intercept touches
                        // from the start of the gesture, so the page gets the scroll first until a
                        // horizontal edge is reached.
                        ViewParent rootView = findRootView(NestedHybridWebView.this);
                        if (rootView != null && isHandwritingSearchContext()) {
                            rootView.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                        // A move whose tracked pointer is missing is skipped, but it still reaches
                        // the velocity tracker through vtev.
                        if (activePointerIndex == -1) {
                            break;
                        }
                        final int y = (int) event.getY(activePointerIndex);
                        vtev.offsetLocation(0, mNestedOffsetY);
                        // Positive when the finger moves up, which asks for the content to scroll
                        // down: mLastY 500 and y 470 give deltaY 30.
                        int deltaY = mLastY - y;

                        // Parents get the first share of the delta; what they consume is removed,
                        // and both events are shifted by how much the parents moved this view, so
                        // the next delta is not distorted by that motion.
                        if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                            deltaY -= mScrollConsumed[1];
                            event.offsetLocation(0, -mScrollOffset[1]);
                            vtev.offsetLocation(0, mScrollOffset[1]);
                            mNestedOffsetY += mScrollOffset[1];
                        }
                        // The stored Y is taken in coordinates after the parent's shift; when the
                        // pre-scroll was not dispatched, mScrollOffset keeps the values from its
                        // last dispatch.
                        mLastY = y - mScrollOffset[1];
                        // True when the parents did not move this view during the pre-scroll.
                        boolean dispatchSuccess = (mScrollOffset[1] == 0);

                        final int oldY = getScrollY();
                        int newScrollY = oldY + deltaY;
                        int scrollDeltaY;
                        int scrollOverDeltaY;
                        //超出内容顶部，切换到NestedScroll机制
                        if (newScrollY < 0) {
                            scrollDeltaY = getScrollY();
                            scrollOverDeltaY = newScrollY;
                        } else if (newScrollY > computeVerticalScrollRange()) {
                            scrollOverDeltaY = newScrollY - computeVerticalScrollRange();
                            scrollDeltaY = computeVerticalScrollRange() - oldY;
                        } else {
                            scrollDeltaY = deltaY;
                            scrollOverDeltaY = 0;
                        }

                        // The split is reported to the parents, which may scroll by the overflow;
                        // any resulting shift of this view is added to the nested offset and taken
                        // off mLastY.
                        if (dispatchNestedScroll(0, scrollDeltaY, 0, scrollOverDeltaY, mScrollOffset)) {
                            vtev.offsetLocation(0, mScrollOffset[1]);
                            mNestedOffsetY += mScrollOffset[1];
                            mLastY -= mScrollOffset[1];
                        }

                        // The WebView always gets the move; when a parent moved this view during
                        // the pre-scroll or the scroll, the direct parent is also told not to
                        // intercept, so the gesture stays with this view.
                        if (dispatchSuccess & mScrollOffset[1] == 0) {
                            //滑动子View
                            superTouch = super.onTouchEvent(event, client);
                        } else {
                            ViewParent parent = getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            superTouch = super.onTouchEvent(event, client);
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancel is passed to the WebView, and it ends the nested scroll.
                        superTouch = super.onTouchEvent(event, client);
                        mActivePointerId = INVALID_POINTER;
                        stopNestedScroll();
                        recycleVelocityTracker();
                        break;
                    case MotionEvent.ACTION_UP:
                        // If parents shifted this view by less than touchSlop, for example 5
                        // pixels against a slop of 8, the release reaches the WebView as is;
                        // otherwise it is turned into a cancel, so the page does not treat the
                        // lift as a tap.
                        if (Math.abs(mNestedOffsetY) < touchSlop) {
                            superTouch = super.onTouchEvent(event, client);
                        }
                        else {
                            //嵌套滑动距离超过touchSlop时按取消处理
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            superTouch = super.onTouchEvent(event, client);
                        }
                        final VelocityTracker velocityTracker = mVelocityTracker;
                        if (velocityTracker != null) {
                            // Velocity in pixels per second, capped at mMaximumVelocity, for the
                            // pointer tracked since ACTION_DOWN.
                            velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                            int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker,
                                    mActivePointerId);

                            if (Math.abs(initialVelocity) > mMinimumVelocity) {
                                // Negated so the sign matches deltaY: a finger moving up gives a
                                // negative velocity but a positive fling toward the bottom of the
                                // content.
                                flingWithNestedDispatch(-initialVelocity);
                            }
                        }
                        mActivePointerId = INVALID_POINTER;
                        stopNestedScroll();
                        recycleVelocityTracker();
                        break;
                    default:
                        break;
                }
                // The movement is recorded after handling, so after ACTION_UP or ACTION_CANCEL the
                // tracker is already null and that event is not added.
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(vtev);
                }
                vtev.recycle();
                return superTouch;
            }
        };
    }

    /**
     * Does not fling the page itself; it offers the fling to parents with dispatchNestedPreFling
     * and, if none takes it first, dispatches it with canFling as the consumed flag.
     */
    final void flingWithNestedDispatch(int velocityY) {
        if (PatchProxy.proxy(new Object[]{velocityY}, this, changeQuickRedirect, false, 21155, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final int scrollY = getScrollY();
        // True unless the page is at a bound and the fling points past it: at scrollY 0, a
        // velocity of -800 gives false, and 800 gives true while scrollY is below the scroll
        // range.
        final boolean canFling = (scrollY > 0 || velocityY > 0)
                && (scrollY < computeVerticalScrollRange() || velocityY < 0);
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21156, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21157, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.isNestedScrollingEnabled();
    }

    /**
     * This and the child methods below forward to the child helper, which finds the nested
     * scrolling parent and fills the out-arrays.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{axes}, this, changeQuickRedirect, false, 21158, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21159, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21160, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow}, this, changeQuickRedirect, false, 21161, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow}, this, changeQuickRedirect, false, 21162, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{velocityX, velocityY, new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21163, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 21164, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * On accepting an inner child's vertical scroll, this view starts its own nested scroll toward
     * its parents, so a chain of nested views can pass the scroll upward.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        if (PatchProxy.proxy(new Object[]{child, target, nestedScrollAxes}, this, changeQuickRedirect, false, 21165, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        mParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 21166, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Ending the inner child's scroll also ends this view's own nested scroll toward its
        // parents.
        mParentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                           int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed}, this, changeQuickRedirect, false, 21167, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        //自身消费掉dyUnconsumed的一部分，剩下的继续向上分发
        final int oldScrollY = getScrollY();
        // Scrolls by the child's leftover and measures how much actually moved: dyUnconsumed 40,
        // with the page moving only 25, gives myConsumed 25 and myUnconsumed 15, which go to the
        // parents.
        scrollBy(0, dyUnconsumed);
        final int myConsumed = getScrollY() - oldScrollY;
        final int myUnconsumed = dyUnconsumed - myConsumed;
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed}, this, changeQuickRedirect, false, 21168, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }

        // This view takes nothing before its inner child scrolls; the parents fill the child's
        // consumed array directly, without any window offset.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, velocityX, velocityY, new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21169, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A fling the inner child did not consume is handed on through flingWithNestedDispatch,
        // and true is returned; a consumed fling returns false.
        if (!consumed) {
            flingWithNestedDispatch((int) velocityY);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, velocityX, velocityY}, this, changeQuickRedirect, false, 21170, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The inner child's pre-fling goes straight to the parents, and their answer is returned
        // to the child.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Accepts any nested scroll that includes the vertical axis, whatever the child or target.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21171, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // The axes come from the parent helper, which records them in onNestedScrollAccepted and
        // clears them in onStopNestedScroll.
        return mParentHelper.getNestedScrollAxes();
    }

}
