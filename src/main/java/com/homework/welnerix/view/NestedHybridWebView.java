/*
 * Hosts hybrid web content in a CacheHybridWebView that takes part in nested scrolling in two
 * roles: as a child through NestedScrollingChildHelper, and as a vertical-only parent through
 * NestedScrollingParentHelper that forwards the scrolls and flings it gets from nested children up
 * to its own ancestors. Touch handling is delegated to the OverScrollTouchHandler returned by
 * getHybridCallbackClient, which reads and writes this class's package-private gesture fields and
 * calls its velocity-tracker, fling and parent-lookup helpers. The view also clips its drawing to
 * a rounded rectangle, rebuilt on each layout and each radius change, and remembers the first URL
 * it is asked to load. Most methods first ask PatchProxy for a replacement result through
 * changeQuickRedirect, return that result when isSupported is set, and otherwise run their own
 * body.
 */
package com.homework.welnerix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.ScrollTouchCallbacks;
import com.syronix.widget.CacheHybridWebView;

public class NestedHybridWebView extends CacheHybridWebView implements NestedScrollingChild, NestedScrollingParent {
    /**
     * Static, so shared by all instances, and passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Clip outline for onDraw, rebuilt by setRoundPath from rectF and roundLayoutRadius.
     */
    private Path roundPath;
    private RectF rectF;
    /**
     * Corner radius in pixels; the default of 0 turns clipping off in onDraw.
     */
    private int roundLayoutRadius;

    /**
     * Fling bounds from ViewConfiguration in pixels per second; the touch handler caps the
     * computed velocity at the maximum and flings only above the minimum.
     */
    int mMaximumVelocity;
    int mMinimumVelocity;
    /**
     * Created on ACTION_DOWN and recycled on ACTION_UP or ACTION_CANCEL, so it is null between
     * gestures; the touch handler checks for null before adding movements.
     */
    VelocityTracker mVelocityTracker;
    /**
     * Last y of the active pointer in view coordinates, corrected for how far ancestors moved this
     * view, so the next move's delta leaves that shift out.
     */
    int mLastY;
    /**
     * Running total of the vertical distance ancestors moved this view during the current gesture;
     * reset on ACTION_DOWN and compared with touchSlop on ACTION_UP.
     */
    int mNestedOffsetY;
    /**
     * Reused out-arrays for nested dispatch, indexed [x, y]; only index 1 is ever read.
     */
    final int[] mScrollOffset = new int[2];
    final int[] mScrollConsumed = new int[2];
    private static final int INVALID_POINTER = -1;
    /**
     * Pointer whose moves drive scrolling; it is INVALID_POINTER (-1) outside a gesture, and a
     * move event that lacks this pointer is ignored.
     */
    int mActivePointerId = INVALID_POINTER;
    /**
     * Distance in pixels that ancestors must move this view before the release is turned into a
     * cancel for the page.
     */
    int touchSlop;
    /**
     * Raw screen position of ACTION_DOWN, used to decide whether a move is mostly horizontal.
     */
    float startX;
    float startY;
    /**
     * First non-empty URL passed to loadUrl.
     */
    private String inputUrl;
    /**
     * When false, canOverScroll returns false, so the touch handler stops asking the parent not to
     * intercept.
     */
    boolean supportOverScroll = true;

    private final NestedScrollingParentHelper mParentHelper;
    private NestedScrollingChildHelper mChildHelper;

    public NestedHybridWebView(Context context) {
        this(context, null);
    }

    public NestedHybridWebView(Context context, AttributeSet attrs) {
        // Uses the platform webViewStyle attribute as the default style.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedHybridWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mParentHelper = new NestedScrollingParentHelper(this);
        mChildHelper = new NestedScrollingChildHelper(this);
        // Has to come after mChildHelper is created, because setNestedScrollingEnabled writes
        // through it.
        setNestedScrollingEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        // Makes sure onDraw runs, since that is where the rounded clip is applied.
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    /**
     * Sets up the same nested-scrolling and velocity state as the three-argument constructor and
     * passes isAppendParams through to the superclass.
     */
    public NestedHybridWebView(Context context, boolean isAppendParams) {
        super(context, isAppendParams);
        mParentHelper = new NestedScrollingParentHelper(this);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Accepts a nested scroll from a child only when it includes the vertical axis;
     * horizontal-only scrolls are declined.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    // Exposes the protected vertical scroll range to the touch handler.
    int verticalScrollRange() {
        return computeVerticalScrollRange();
    }

    /**
     * Returns null when view has no parent; otherwise returns the parent of view, which the touch
     * handler then asks to stop or resume intercepting.
     */
    final ViewParent findRootView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28014, new Class[]{View.class}, ViewParent.class);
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
     * Offers a vertical fling to nested-scrolling ancestors, with canFling telling them whether
     * this view still has room in the fling's direction. With scrollY 0 and velocityY -500 the
     * first clause is false, so canFling is false; with scrollY 0 and velocityY 500, canFling is
     * true while 0 is below the scroll range. When an ancestor consumes the pre-fling,
     * dispatchNestedFling is skipped.
     */
    final void flingWithNestedDispatch(int velocityY) {
        if (PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 28017, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        final int scrollY = getScrollY();
        boolean canFling = (scrollY > 0 || velocityY > 0) &&
                (scrollY < computeVerticalScrollRange() || velocityY < 0);
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
        }
    }

    /**
     * Prepares a tracker for a new gesture, reusing the existing one after clearing its samples.
     */
    final void initOrResetVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28012, new Class[0], void.class).isSupported) {
            return;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    /**
     * Returns the tracker to the platform pool and nulls the field, so later tracker calls do
     * nothing until initOrResetVelocityTracker runs again.
     */
    final void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28015, new Class[0], void.class).isSupported) {
            return;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Returns a new handler bound to this view on each call; that handler supplies the touch and
     * over-scroll behaviour.
     */
    @Override
    public ScrollTouchCallbacks getHybridCallbackClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28016, new Class[0], ScrollTouchCallbacks.class);
        if (result.isSupported) {
            return (ScrollTouchCallbacks) result.result;
        }
        return new OverScrollTouchHandler(this);
    }

    /**
     * Passes a child's pre-fling straight up; returning true means an ancestor consumed it, so the
     * child should not fling.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 28032, new Class[]{View.class, float.class, float.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Offers a fling the child did not use to this view's own ancestors and reports true in that
     * case; reports false when the child already consumed it.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28031, new Class[]{View.class, float.class, float.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!consumed) {
            flingWithNestedDispatch((int) velocityY);
            return true;
        }
        return false;
    }

    /**
     * Lets ancestors take their part of the child's scroll first; their share is written into
     * consumed, which the child then reads.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 28030, new Class[]{View.class, int.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    /**
     * Scrolls this view by whatever the child left over and passes on the rest. For example, with
     * dyUnconsumed 30, if scrollY goes from 100 to 110, 10 is reported as consumed and 20 as
     * unconsumed. Horizontal leftover is ignored.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 28029, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        final int oldScrollY = getScrollY();
        scrollBy(0, dyUnconsumed);
        final int myConsumed = getScrollY() - oldScrollY;
        final int myUnconsumed = dyUnconsumed - myConsumed;
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null);
    }

    /**
     * Records the accepted axes, then starts this view's own vertical nested scroll so that later
     * callbacks can be forwarded to its ancestors.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 28027, new Class[]{View.class, View.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        mParentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * Ends the parent role for target and also this view's own child-side nested scroll.
     */
    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 28028, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        mParentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    /**
     * Reports the axes recorded by onNestedScrollAccepted.
     */
    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28033, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mParentHelper.getNestedScrollAxes();
    }

    /**
     * Child-side nested scrolling, from here through dispatchNestedPreFling, is delegated to
     * mChildHelper, which keeps track of the current ancestor.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28018, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28019, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 28020, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28021, new Class[0], void.class).isSupported) {
            return;
        }
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28022, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 28023, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 28024, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28025, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 28026, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Stores only the first non-empty URL, so later navigations leave getInputUrl unchanged; a
     * null or empty first URL is stored but then replaced by the next call.
     */
    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28013, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.inputUrl)) {
            this.inputUrl = url;
        }
        super.loadUrl(url);
    }

    public String getInputUrl() {
        return inputUrl;
    }

    /**
     * Rebuilds the clip path against the current rectF and schedules a redraw; postInvalidate
     * allows this call from a non-UI thread. A radius set before the first layout takes effect
     * once onLayout sizes rectF.
     */
    public void setRoundLayoutRadius(int roundLayoutRadius) {
        if (PatchProxy.proxy(new Object[]{new Integer(roundLayoutRadius)}, this, changeQuickRedirect, false, 28008, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        this.roundLayoutRadius = roundLayoutRadius;
        setRoundPath();
        postInvalidate();
    }

    /**
     * Replaces the path with a single rounded rectangle covering rectF, using equal x and y radii.
     */
    private void setRoundPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28009, new Class[0], void.class).isSupported) {
            return;
        }
        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    /**
     * Resizes the clip rectangle to the measured size after each layout, so the rounded corners
     * follow size changes.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 28010, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    /**
     * Adds anti-aliasing and bitmap filtering to all drawing on this canvas, then clips to
     * roundPath only when the radius is positive, before the web content draws.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28011, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.onDraw(canvas);
    }

    /**
     * Read by the touch handler's canOverScroll on each ACTION_DOWN and on each horizontal
     * over-scroll.
     */
    public void setSupportOverScroll(boolean supportOverScroll) {
        this.supportOverScroll = supportOverScroll;
    }

}
