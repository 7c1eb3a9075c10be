/*
 * A pager that cancels short swipes. On touch-down the x position is stored, and on touch-up a
 * horizontal travel under MOVE_LIMITATION pixels snaps back to the current item instead of passing
 * the up event to the base pager. snapToScreen starts a Scroller, and computeScroll moves the view
 * along it frame by frame with scrollTo and invalidate. Each method first asks PatchProxy whether
 * a Robust patch replaces its body, and returns the patched result if so.
 */
package com.baidu.homework.activity.exercises.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DelayViewPager extends SecureViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "dzt_pager";
    /**
     * Carries the scroll animation that snapToScreen starts; computeScroll reads its current
     * position each frame.
     */
    private Scroller mScroller;
    private int mCurScreen;
    /**
     * X of the last ACTION_DOWN. It is set in both touch handlers, so it is known even when a
     * child takes the down event and onTouchEvent never sees it. ACTION_UP measures the swipe from
     * it.
     */
    private float mLastMotionX;
    /**
     * Swipe distance in pixels below which ACTION_UP snaps back. For example, a down at x=300 and
     * an up at x=360 gives 60 < 100, so the page stays.
     */
    private static final int MOVE_LIMITATION = 100;

    public DelayViewPager(Context context) {
        super(context);
        init(context);
    }

    public DelayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from both constructors, so mScroller exists before the first touch or computeScroll
     * call.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2671, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        mScroller = new Scroller(context);
        mCurScreen = 0;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], Void.TYPE).isSupported)
            return;
        super.computeScroll();
        // computeScrollOffset returns false once the animation is over, so scrolling stops there.
        if (!mScroller.computeScrollOffset())
            return;
        scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
        // invalidate schedules another draw, which calls computeScroll again until the Scroller
        // finishes.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2672, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int action = event.getAction();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_UP:
                int cur = getCurrentItem(); //当前下标
                int mChildNum = getChildCount(); //子孩子的数量

                //中间过程中，最小距离滑动
                if (Math.abs(x - mLastMotionX) < MOVE_LIMITATION) {
                    //移出拦截~
                    snapToScreen(getCurrentItem());
                    // Returning true without calling super keeps this up event away from the base
                    // pager.
                    return true;
                }
                break;
            default:
                break;
        }
        // Down events, moves and long swipes all go on to the base pager.
        return super.onTouchEvent(event);
    }

    public void snapToDestination() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2674, new Class[0], Void.TYPE).isSupported)
            return;
        final int scrollX = getScrollX();
        // Rounds the scroll offset to the nearest page. With width 1080, scrollX 600 gives
        // (540+600)/1080 = 1, and scrollX 500 gives 1040/1080 = 0.
        final int destScreen = (getWidth() / 2 + scrollX) / getWidth();
        snapToScreen(destScreen);
    }

    public void snapToScreen(int whichScreen) {
        if (PatchProxy.proxy(new Object[]{whichScreen}, this, changeQuickRedirect, false, 2675, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Does nothing when the view already sits at the page's offset, so no zero-length scroll
        // starts.
        if (getScrollX() != (getWidth() * whichScreen)) {
            // Only x moves. The duration is twice the distance in ms, so a 150 px move takes 300
            // ms.
            final int delta = getWidth() * whichScreen - getScrollX();
            mScroller.startScroll(getScrollX(), 0,
                    delta, 0, Math.abs(delta) * 2);
            mCurScreen = whichScreen;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2676, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int action = event.getAction();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2677, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        try {
            // Any Exception from the base dispatch is printed and the event is reported as
            // unhandled.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
