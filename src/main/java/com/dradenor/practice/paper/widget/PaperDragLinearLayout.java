/*
 * Splits a vertical layout between a top container and a slide controller view: dragging the
 * controller sets the top container's height, clamped so both the top and the bottom keep minimum
 * space, and each new height is reported to a listener. On attach it finds both views and
 * registers a pre-draw listener. Until ismShowSlideFrame is true, that listener keeps the
 * controller gone and the top filling the layout. Once it is true, the listener shows the
 * controller, unregisters itself and applies mInitTopHeight if one was set. After a large height
 * drop, onSizeChanged posts a delayed resize that collapses the top to its minimum.
 */
package com.dradenor.practice.paper.widget;

import com.dradenor.practice.R;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaperDragLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float mDownY;
    /**
     * Top container height at touch-down; each move adds the finger's travel to this value.
     */
    private int mTopViewHeight;
    private boolean mDragged;
    /**
     * Pointer being tracked for the drag; -1 between gestures.
     */
    private int mActiveId;
    private OnDragChangeListener mDragChangeListener;
    private Rect mRect = new Rect();
    private boolean ismShowSlideFrame;
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;
    /**
     * Time the window last became visible, so onSizeChanged can ignore resizes during its first
     * second.
     */
    long showTime;
    /**
     * Both minimums are in pixels: the top must keep this much plus the controller's height, and
     * the bottom keeps mMinBottomHeight.
     */
    private int mMinTopHeight = DisplayUtils.dpToPx(30.0f);
    private int mMinBottomHeight = DisplayUtils.dpToPx(105.0f);
    View controller;
    View topContainer;
    /**
     * -1 means no initial height; only a positive value is applied, and only once, when the
     * controller is first shown.
     */
    int mInitTopHeight = -1;

    public void setInitTopHeight(int height) {
        mInitTopHeight = height;
    }

    public interface OnDragChangeListener {
        void onDrag(int totalHeight, int topHeight);
    }

    public void setOnDragChangListener(OnDragChangeListener listener) {
        mDragChangeListener = listener;
    }

    /**
     * Only the pre-draw listener and onSizeChanged read this flag. After the listener has seen it
     * true and removed itself, setting it false does not collapse the layout again until the next
     * attach.
     */
    public void shouldShowBottomSlide(boolean shouldShow) {
        this.ismShowSlideFrame = shouldShow;
    }

    public PaperDragLinearLayout(Context context) {
        super(context);
    }

    public PaperDragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Both views must exist among the children, because the pre-draw, touch and resize code
        // use them without null checks.
        controller = findViewById(R.id.paper_line_slide_container);
        topContainer = findViewById(R.id.top_container);
        // Stays registered until a pre-draw sees ismShowSlideFrame true or the view is detached.
        // Until then every pre-draw reapplies the collapsed layout.
        mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51709, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (ismShowSlideFrame) {
                    showBottomSlide();
                    // Removing the listener here is what ends the per-frame reapplying, so the
                    // controller layout is set up once.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mInitTopHeight > 0) {
                        // This runs before a draw, after layout, so getHeight() inside
                        // processDragMove already holds a measured size for the clamp.
                        processDragMove(topContainer, mInitTopHeight);
                    }
                } else {
                    dismissBottomSlide();
                }
                // Returning true lets the current frame draw.
                return true;
            }
        };
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Each attach creates a new listener; clearing the field makes a second detach do nothing.
        if (mPreDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
            mPreDrawListener = null;
        }
        super.onDetachedFromWindow();
    }

    private void dismissBottomSlide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        controller.setVisibility(GONE);
        LayoutParams lp = (LayoutParams) topContainer.getLayoutParams();
        // MATCH_PARENT with weight 1 lets the top take the whole layout while the controller is
        // gone.
        lp.height = LayoutParams.MATCH_PARENT;
        lp.weight = 1f;
        topContainer.requestLayout();
    }

    private void showBottomSlide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        controller.setVisibility(VISIBLE);
        LayoutParams lp = (LayoutParams) topContainer.getLayoutParams();
        // A height of 0 with weight 1 makes the top take whatever space the visible controller and
        // the other children leave.
        lp.height = 0;
        lp.weight = 1f;
        topContainer.requestLayout();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 51701, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            showTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 51702, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag but is still passed on through the normal dispatch.
                mActiveId = -1;
                mDragged = false;
                break;
            case MotionEvent.ACTION_DOWN:
                mActiveId = ev.getPointerId(0);
                mDownY = MotionEventUtil.getY(ev, mActiveId);
                float x = MotionEventUtil.getX(ev, mActiveId);
                // The controller's bounds are moved into this layout's coordinates so they can be
                // compared with the touch point.
                mRect.set(0, 0, controller.getWidth(), controller.getHeight());
                offsetDescendantRectToMyCoords(controller, mRect);
                if (mRect.contains((int) x, (int) mDownY)) {
                    mDragged = true;
                    mTopViewHeight = this.topContainer.getHeight();
                    // Consuming the down keeps it from the children, and it sends the rest of the
                    // gesture here so moves resize the top.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged) {
                    break;
                }
                int index = ev.findPointerIndex(mActiveId);
                // If the tracked pointer is no longer in the event, the move is consumed without a
                // resize.
                if (index < 0) {
                    return true;
                }
                float y = ev.getY(index);
                // Example: a down at y=500 with the top at 400 px, then a move to y=560, gives
                // dragY = 560 - 500 + 400 = 460.
                int dragY = (int) (y - mDownY + mTopViewHeight);
                processDragMove(this.topContainer, dragY);
                return true;
            case MotionEvent.ACTION_UP:
                mActiveId = -1;
                mDragged = false;
                break;
        }
        // Anything that did not start on the controller, plus up and cancel, goes to the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void processDragMove(View topView, int dragY) {
        if (PatchProxy.proxy(new Object[]{topView, new Integer(dragY)}, this, changeQuickRedirect, false, 51703, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with a controller 60 px tall, mMinTopHeight 90 and mMinBottomHeight 315 in an
        // 1800 px layout, the bounds are 150 and 1485, so dragY 0 gives 150 and dragY 1600 gives
        // 1485. If the layout is too short for both minimums, the upper bound wins.
        int topViewHeight = Math.min(Math.max(dragY, mMinTopHeight + controller.getHeight()), getHeight() - mMinBottomHeight);

        LayoutParams lp = (LayoutParams) topView.getLayoutParams();
        lp.height = topViewHeight;
        // Weight 0 makes the fixed height take effect instead of the weight-based share.
        lp.weight = 0;
        topView.requestLayout();

        if (mDragChangeListener != null) {
            mDragChangeListener.onDrag(getHeight(), topViewHeight);
        }
    }

    /**
     * A dragY of 0 always clamps to the lower bound, which collapses the top to its minimum
     * height.
     */
    private Runnable updateTopContainerRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51710, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            processDragMove(topContainer, 0);
        }
    };

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = {new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)};
        ChangeQuickRedirect changeQuickRedirect = PaperDragLinearLayout.changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 51706, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Height shrank noticeably (e.g. a soft keyboard opened) well after the window became visible
        if (ismShowSlideFrame && oldh - h > 0.2f * DisplayUtils.getScreenMetrics().heightPixels && System.currentTimeMillis() - showTime >= 1000) {
            // Removing before posting keeps at most one resize pending, so a burst of size changes
            // gives a single resize 200 ms after the last one.
            removeCallbacks(updateTopContainerRunnable);
            postDelayed(updateTopContainerRunnable, 200);
        }
    }
}
