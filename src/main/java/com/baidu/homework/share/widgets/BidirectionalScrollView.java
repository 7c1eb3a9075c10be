/*
 * A container that pans its children in both directions. Drags move them through scrollBy and
 * scrollTo, and flings run an OverScroller that computeScroll polls each frame. The offset is
 * applied by laying each child out at the negative of mScrollX and mScrollY, not through View's
 * own scrolling. onMeasure records the largest child size as the content size, and each write of
 * the offset clamps it between 0 and content size minus view size. Until onMeasure runs, content
 * size is 0, so the offset stays at 0.
 */
package com.baidu.homework.share.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BidirectionalScrollView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Largest measured size among visible children, recomputed on each onMeasure; it is the upper
     * bound for scrolling.
     */
    private int mContentHeight = 0;
    private int mContentWidth = 0;
    private GestureDetector mGestureDetector;
    private OverScroller mScroller;
    /**
     * Current pan offset in pixels, which onLayout uses to position the children.
     */
    private int mScrollX = 0;
    private int mScrollY = 0;

    public BidirectionalScrollView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25322, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mScroller = new OverScroller(context);
        this.mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.GestureDetector.SimpleOnGestureListener
            public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, motionEvent2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 25331, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The velocities are negated because a finger moving right (positive velocity)
                // should reveal content on the left, which means a smaller offset.
                BidirectionalScrollView.this.fling((int) (-velocityX), (int) (-velocityY));
                return true;
            }

            @Override // android.view.GestureDetector.SimpleOnGestureListener
            public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, motionEvent2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 25330, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // GestureDetector's distance is the previous position minus the current one, so it
                // already has the sign of the offset change; the int cast drops the fraction.
                BidirectionalScrollView.this.scrollBy((int) distanceX, (int) distanceY);
                return true;
            }
        });
        setWillNotDraw(false);
    }

    @Override // android.view.View
    public void computeScroll() {
        // computeScrollOffset returns false once the fling has ended, which stops the per-frame
        // updates.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25326, new Class[0], Void.TYPE).isSupported || !this.mScroller.computeScrollOffset()) {
            return;
        }
        this.mScrollX = this.mScroller.getCurrX();
        this.mScrollY = this.mScroller.getCurrY();
        // Clamped again because content or view size may have changed since the fling started.
        this.mScrollX = Math.max(0, Math.min(this.mScrollX, this.mContentWidth - getWidth()));
        this.mScrollY = Math.max(0, Math.min(this.mScrollY, this.mContentHeight - getHeight()));
        requestLayout();
        postInvalidate();
    }

    public void fling(int velocityX, int velocityY) {
        if (PatchProxy.proxy(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, 25329, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The maximum offsets are floored at 0 so content smaller than the view cannot give a
        // negative range. For example, content 1000 wide in a view 400 wide gives an x range of 0
        // to 600. The overscroll of half the view size allowed here is clamped away again in
        // computeScroll.
        this.mScroller.fling(this.mScrollX, this.mScrollY, velocityX, velocityY, 0, Math.max(0, this.mContentWidth - getWidth()), 0, Math.max(0, this.mContentHeight - getHeight()), getWidth() / 2, getHeight() / 2);
        postInvalidate();
    }

    public int getContentHeight() {
        return this.mContentHeight;
    }

    public int getContentWidth() {
        return this.mContentWidth;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 25324, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // Gone children neither count toward content size nor get laid out.
            if (childAt.getVisibility() != View.GONE) {
                // All visible children share the same origin shifted by the offset; with mScrollX
                // at 600, a child's left edge sits at -600.
                int left = -this.mScrollX;
                int top = -this.mScrollY;
                childAt.layout(left, top, childAt.getMeasuredWidth() + left, childAt.getMeasuredHeight() + top);
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 25323, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // measureChildren derives each child's spec from these specs, so under bounded specs a
        // wrap_content child is capped at this view's size and only fixed-size children leave room
        // to scroll.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        this.mContentWidth = 0;
        this.mContentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                this.mContentWidth = Math.max(this.mContentWidth, childAt.getMeasuredWidth());
                this.mContentHeight = Math.max(this.mContentHeight, childAt.getMeasuredHeight());
            }
        }
        // resolveSize with the spec's own size gives that size for EXACTLY and AT_MOST, so the
        // view fills the space offered whatever the content size.
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 25325, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mGestureDetector.onTouchEvent(motionEvent);
        // A new touch stops a running fling, so the finger takes over at the current offset.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !this.mScroller.isFinished()) {
            this.mScroller.abortAnimation();
        }
        // Returning true claims the whole gesture, so the following move and up events also arrive
        // here.
        return true;
    }

    @Override // android.view.View
    public void scrollBy(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 25328, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollTo(this.mScrollX + x, this.mScrollY + y);
    }

    @Override // android.view.View
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 25327, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int newX = Math.max(0, Math.min(x, this.mContentWidth - getWidth()));
        int newY = Math.max(0, Math.min(y, this.mContentHeight - getHeight()));
        // Layout is requested only when the clamped offset changes. For example, with a maximum of
        // 600, scrollTo(700) clamps to 600 and does nothing if the offset is already there.
        if (newX != this.mScrollX || newY != this.mScrollY) {
            this.mScrollX = newX;
            this.mScrollY = newY;
            requestLayout();
        }
    }

    public BidirectionalScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public BidirectionalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }
}
