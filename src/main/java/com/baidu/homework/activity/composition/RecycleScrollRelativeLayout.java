/*
 * A RelativeLayout that scrolls its own content vertically between 0 and mTopViewHeight -
 * titleHeight, so a top header can slide up under a title bar while a bottom view fills the space
 * that opens up. onInterceptTouchEvent takes a vertical drag from the children once it passes the
 * touch slop. onTouchEvent turns moves into scrollBy calls and, on release, starts an OverScroller
 * fling, which computeScroll then plays out frame by frame through scrollTo. scrollTo clamps every
 * position, updates isTopHidden and turns the title line on or off through the offset listener.
 * setMyTitleView must run first: until titleBarFrame is set, scrollTo ignores every call.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;

import app.composition.listener.CircleScrollListener;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecycleScrollRelativeLayout extends RelativeLayout implements NestedScrollingParent {

    /**
     * Hook passed to every PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View whose bottom margin setMyTitleView and setListEmpty set to the negative scroll range,
     * so it stretches below this layout by the height the header can hide.
     */
    View bottomView;
    /**
     * Only checked for null, in scrollTo; while it is null, no scrolling happens at all.
     */
    View titleBarFrame;
    /**
     * Part of the header that stays visible at full scroll; the maximum scrollY is mTopViewHeight
     * - titleHeight.
     */
    int titleHeight;
    int mTopViewHeight;
    /**
     * True once scrollY reaches the maximum; recomputed on each scrollTo. While set, upward drags
     * go to the children, and refreshTopViewHeight keeps the header fully hidden.
     */
    private boolean isTopHidden = false;
    /**
     * Scroll range cached for the offset fraction in scrollTo and for the bottom margin in
     * setListEmpty.
     */
    private int scrollHeight = 0;
    /**
     * Starts true, so setMyTitleView leaves the bottom margin alone until setListEmpty(false) has
     * been called.
     */
    private boolean isListEmpty = true;
    private TopListener listener;
    /**
     * Any listener set here must really be a CircleScrollListener, because scrollTo casts it to
     * that type.
     */
    private OffsetListener offsetListener;

    /**
     * Reports whether the child content is scrolled to its own top; it is asked only while
     * intercepting a downward drag.
     */
    public interface TopListener {
        boolean checkAtTop();
    }

    public RecycleScrollRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化滚动辅助类、设定滑动以及Fling的临界值
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public RecycleScrollRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The same PatchProxy guard opens most methods here, each with its own index; without a
        // supported result, dispatching just goes to super.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1088, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (ev.getAction()) {
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1089, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean intercept = false;

        // mLastY is not updated on moves here, so dy is the total distance since the down event.
        int action = ev.getAction();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //如果Scroller还没静止则立即让Scroller停止滚动，并且不拦截子View事件
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    intercept = false;
                }
                //记录下y坐标，按下操作不拦截事件，只拦截滑动事件
                mLastY = y;
                mDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                //判断是否形成滑动，若形成则拦截事件由自己的OnTouchEvent处理不传递给子View
                if (Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    // Interception is assumed first; the branches below then narrow it.
                    intercept = true;
                    // Finger moving down with the header already fully shown: there is nothing to
                    // reveal, so the gesture goes to the children. Example: slop 16, down at
                    // y=500, move to y=520 at scrollY 0 gives dy=20, so false is returned.
                    if (dy >= 0 && getScrollY() == 0) {
                        return false;
                    } else if (dy > 0 && isAtTop()) {
                        intercept = true;
                    } else if (isTopHidden) {
                        intercept = false;
                    }
                }
                break;

            default:
                break;
        }
        // Any remaining drag past the slop is taken, for example an upward drag while part of the
        // header still shows.
        if (intercept) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1091, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //初始化VelocityTracker对象，初始化速率检测类
        initVelocityTrackerIfNotExists();
        mVelocityTracker.addMovement(ev);

        int action = ev.getAction();
        float eventY = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //如果Scroller还没静止则立即让Scroller停止滚动
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                //记录下y坐标
                mLastY = eventY;
                // Returning true on down makes this view the target for the rest of the gesture.
                return true;

            case MotionEvent.ACTION_MOVE: {
                // dy is positive when the finger moves down; scrollBy(0, -dy) lowers scrollY and
                // reveals the header. Example: at scrollY 100, a move 30 px up gives dy=-30, so
                // the view scrolls to 130, clamped by scrollTo.
                float dy = eventY - mLastY;

                //如果滑动超过mTouchSlop临界值，则设置拖动标志为真，防止多次进入该方法
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }

                //拖动处理
                if (mDragging) {
                    //手指的移动距离映射到View的实际滑动距离
                    scrollBy(0, (int) -dy);
                }
                //记录下y坐标
                mLastY = eventY;
                break;
            }

            case MotionEvent.ACTION_UP:
                //手指离开屏幕，设置拖动标志为假
                mDragging = false;
                //计算View的运动速率
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                //速率超过最小Fling速度时进行惯性滑动
                if (Math.abs(velocityY) > mMinimumVelocity) {
                    // The sign is flipped because content scrolls against the finger. Example: an
                    // upward flick at 2000 px/s reads -2000, so fling(2000) scrolls toward hiding
                    // the header.
                    fling(-velocityY);
                }
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Cancel gets no fling: the tracker is dropped and any running animation is
                // stopped.
                recycleVelocityTracker();
                //当前的还在缓动状态，强制停止
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //判断Scroller是否执行完毕
        if (mScroller.computeScrollOffset()) {
            // Each frame moves to the scroller's current position through the clamping scrollTo;
            // invalidate asks for the next frame until computeScrollOffset returns false.
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, target, new Integer(nestedScrollAxes)}, this, changeQuickRedirect, false, 1081, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The nested-scrolling callbacks below do nothing of their own; each delegates to the
        // RelativeLayout default after the guard.
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(nestedScrollAxes)}, this, changeQuickRedirect, false, 1082, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 1083, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStopNestedScroll(child);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 1084, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 1085, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1086, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return super.getNestedScrollAxes();
    }

    public void setBottomView(View view) {
        // A null view is ignored, so the previous bottom view stays in place.
        if (view == null) {
            return;
        }
        bottomView = view;
    }

    public void fling(int velocityY) {
        if (PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 1093, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Horizontal position is fixed at 0, and the fling is bounded to the same range scrollTo
        // clamps to. Example: header 600 and title 150 give a range of 0 to 450.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight - titleHeight);
        // invalidate starts the draw pass that calls computeScroll.
        invalidate();
    }

    private OverScroller mScroller;

    private boolean mDragging;

    private float mLastY;
    private int mTouchSlop;
    private int mMaximumVelocity, mMinimumVelocity;
    private VelocityTracker mVelocityTracker;

    public void setMyTitleView(View titleBarFrame, int titleHeight, int topViewHeight, TopListener refreshTopListener) {
        if (PatchProxy.proxy(new Object[]{titleBarFrame, new Integer(titleHeight), new Integer(topViewHeight), refreshTopListener}, this, changeQuickRedirect, false, 1078, new Class[]{View.class, Integer.TYPE, Integer.TYPE, TopListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Setting titleBarFrame here is what lets scrollTo start working.
        listener = refreshTopListener;
        this.titleBarFrame = titleBarFrame;
        //为0时保留原有的titleHeight
        if (titleHeight != 0) {
            this.titleHeight = titleHeight;
        }
        mTopViewHeight = topViewHeight;
        if (bottomView != null && !isListEmpty) {
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // Uses the kept field, so passing 0 keeps the previous title height. Example: 600
            // and 150 set the bottom margin to -450, the same value on every call.
            mLayoutParams.setMargins(mLayoutParams.leftMargin, mLayoutParams.topMargin, mLayoutParams.rightMargin, -(mTopViewHeight - this.titleHeight));
            bottomView.setLayoutParams(mLayoutParams);
        }
        // Updated even when the margin step above was skipped, so a later setListEmpty(false) uses
        // the current range.
        scrollHeight = mTopViewHeight - this.titleHeight;
    }

    public void refreshTopViewHeight(int topViewHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(topViewHeight)}, this, changeQuickRedirect, false, 1079, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mTopViewHeight = topViewHeight;
        // scrollHeight is recomputed here; only a fully hidden top is pinned to the new
        // maximum.
        scrollHeight = mTopViewHeight - titleHeight;
        if (isTopHidden) {
            // scrollTo clamps and notifies as usual. Example: header 600 to 700 with title 150
            // while hidden moves scrollY to 550.
            scrollTo(0, mTopViewHeight - titleHeight);
        }
    }

    public void setListEmpty(boolean isListEmpty) {
        if (PatchProxy.proxy(new Object[]{new Byte(isListEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1080, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isListEmpty = isListEmpty;
        if (bottomView != null) {
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // This layout's own params are cast to FrameLayout.LayoutParams, so its parent must be
            // a FrameLayout whenever a bottom view is set.
            FrameLayout.LayoutParams mTopViewLayoutParams = (FrameLayout.LayoutParams) RecycleScrollRelativeLayout.this.getLayoutParams();
            if (isListEmpty) {
                // An empty list clears all of the bottom view's margins and this layout's bottom
                // margin, so nothing extends past the layout.
                mLayoutParams.setMargins(0, 0, 0, 0);
                mTopViewLayoutParams.bottomMargin = 0;
            } else {
                // Example: scrollHeight 450 keeps the left, top and right margins and sets the
                // bottom margin to -450.
                mLayoutParams.setMargins(mLayoutParams.leftMargin, mLayoutParams.topMargin, mLayoutParams.rightMargin, -scrollHeight);
            }
            bottomView.setLayoutParams(mLayoutParams);
            RecycleScrollRelativeLayout.this.setLayoutParams(mTopViewLayoutParams);
        }
    }

    public interface OffsetListener {
    }

    public void setOnOffsetListener(OffsetListener listener) {
        offsetListener = listener;
    }

    /**
     * Created lazily on the first touch event; recycleVelocityTracker releases it on up or cancel,
     * and the next gesture gets a fresh one.
     */
    private void initVelocityTrackerIfNotExists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private boolean isAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1090, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a TopListener this is always false, so a downward drag is never taken through
        // this check.
        if (listener != null) {
            return listener.checkAtTop();
        }
        return false;
    }

    private void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            // Cleared so the next gesture obtains a new tracker instead of using a recycled one.
            mVelocityTracker = null;
        }
    }


    @Override
    public void scrollTo(int x, int y) {

        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1094, new Class[]{int.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (titleBarFrame == null) {
            return;
        }


        if (y < 0) {
            y = 0;
        }

        // Clamping here also covers scrollBy and the fling frames. Example: header 600 and title
        // 150 turn y=500 into 450 and y=-20 into 0.
        if (y > mTopViewHeight - titleHeight) {
            y = mTopViewHeight - titleHeight;
        }

        // The parent scroll runs only on a real change, but the state and listener updates below
        // run on every call.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }

        this.isTopHidden = getScrollY() >= mTopViewHeight - titleHeight;
        // Fraction of the range scrolled, limited to 0..1. Example: scrollY 225 over scrollHeight
        // 450 gives 0.5.
        float offset = Math.abs(getScrollY() / (float) scrollHeight);
        if (offset >= 1) {
            offset = 1;
        }
        if (offset <= 0) {
            offset = 0;
        }

        if (offsetListener != null) {
            CircleScrollListener scrollListener = (CircleScrollListener) offsetListener;
            // The listener's handling is run here behind its own PatchProxy guard and hook, using
            // the activity it holds.
            CompatTitleActivity activity = scrollListener.activity;
            //偏移为0时显示标题栏分割线，否则隐藏
            if (!PatchProxy.proxy(new Object[]{new Float(offset)}, scrollListener, CircleScrollListener.changeQuickRedirect, false, 1285, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                if (offset == 0) {
                    activity.setTitleLineVisible(true);
                    return;
                }
                activity.setTitleLineVisible(false);
            }
        }
    }
}
