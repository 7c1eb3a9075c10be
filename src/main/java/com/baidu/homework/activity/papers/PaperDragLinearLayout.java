/*
 * Lets the user resize the top content container by dragging a controller view inside this layout.
 * dispatchTouchEvent starts a drag when a press lands on the controller and feeds each move to
 * processDragMove. processDragMove clamps the height, fixes it on the container's layout params
 * and reports it to the drag listener. The same method applies mInitTopHeight once per attach, and
 * collapses the container when the layout shrinks sharply at least a second after becoming
 * visible.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public class PaperDragLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drag handle and the container it resizes, both found by id in onAttachedToWindow; touch
     * handling and processDragMove use them.
     */
    View controller;
    /**
     * Pointer id captured on press; it is set to -1 after release or cancel.
     */
    private int mActiveId;
    private DragChangeListener mDragChangeListener;
    private boolean mDragged;
    /**
     * Finger y and container height captured on press. Each move adds the finger's travel to that
     * start height.
     */
    private float mDownY;
    private int mTopViewHeight;
    /**
     * Time the window last became visible, used to ignore size changes in the first second.
     */
    long showTime;
    View topContainer;
    private Rect mRect = new Rect();
    /**
     * The container is never shorter than the controller's height plus 30dp, nor taller than this
     * layout's height minus 105dp.
     */
    private int mMinTopHeight = DisplayUtils.dpToPx(30.0f);
    private int mMinBottomHeight = DisplayUtils.dpToPx(105.0f);
    /**
     * A positive value is applied on the first pre-draw after attach; -1, or any value of 0 or
     * below, is ignored.
     */
    int mInitTopHeight = -1;

    public interface DragChangeListener {
    }

    public PaperDragLinearLayout(Context context) {
        super(context);
    }

    public PaperDragLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Takes effect only if set before the first pre-draw that follows attaching.
     */
    public void setInitTopHeight(int i) {
        this.mInitTopHeight = i;
    }

    @Override // android.view.ViewGroup
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5550, new Class[0], void.class).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.controller = findViewById(R.id.paperdetail_track_controller_layout);
        this.topContainer = findViewById(R.id.paperdetail_content_container);
        // The listener removes itself before acting, so the initial height is applied once per
        // attach, after the children have been laid out.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public final boolean onPreDraw() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5555, new Class[0], boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                PaperDragLinearLayout paperDragLinearLayout = PaperDragLinearLayout.this;
                paperDragLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int initTopHeight = paperDragLinearLayout.mInitTopHeight;
                if (initTopHeight > 0) {
                    paperDragLinearLayout.processDragMove(paperDragLinearLayout.topContainer, initTopHeight);
                }
                return true;
            }
        });
    }

    @Override // android.view.View
    public void onWindowVisibilityChanged(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5551, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(i);
        if (i == 0) {
            this.showTime = System.currentTimeMillis();
        }
    }

    private Runnable updateTopContainerRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.lang.Runnable
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5556, new Class[0], void.class).isSupported) {
                return;
            }
            PaperDragLinearLayout paperDragLinearLayout = PaperDragLinearLayout.this;
            // A target of 0 is always raised to the lower clamp, so this collapses the container
            // to its minimum.
            paperDragLinearLayout.processDragMove(paperDragLinearLayout.topContainer, 0);
        }
    };

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 5554, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSizeChanged(i, i2, i3, i4);
        // Reacts only when the height drops by more than 20% of the screen height after at least
        // 1000 ms of visibility. Example: with a 2000 px screen the threshold is 400, so 1800 to
        // 1300 is ignored and 1800 to 1000 collapses.
        if ((i4 - i2) - (DisplayUtils.getScreenMetrics().heightPixels * 0.2f) <= 0.0f || System.currentTimeMillis() - this.showTime < 1000) {
            return;
        }
        // Removing first leaves at most one pending collapse, which runs 200 ms after the last
        // qualifying size change.
        removeCallbacks(this.updateTopContainerRunnable);
        postDelayed(this.updateTopContainerRunnable, 200L);
    }

    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 5552, new Class[]{MotionEvent.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Masked actions: 0 press, 1 release, 2 move, 3 cancel.
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked == 3) {
                        this.mActiveId = -1;
                        this.mDragged = false;
                    }
                } else if (this.mDragged) {
                    // A failed pointer lookup still consumes the move and leaves the height
                    // unchanged.
                    int index = motionEvent.findPointerIndex(this.mActiveId);
                    if (index < 0) {
                        return true;
                    }
                    // Example: with a start height of 600, a press at y 700 and the finger now at
                    // 750, the target is 750 − 700 + 600 = 650 before clamping.
                    processDragMove(this.topContainer, (int) (motionEvent.getY(index) - this.mDownY + this.mTopViewHeight));
                    return true;
                }
            } else {
                this.mActiveId = -1;
                this.mDragged = false;
            }
        } else {
            float f = 0.0f;
            this.mActiveId = motionEvent.getPointerId(0);
            float y;
            try {
                y = motionEvent.getY(this.mActiveId);
            } catch (Exception e) {
                e.printStackTrace();
                y = 0.0f;
            }
            this.mDownY = y;
            try {
                f = motionEvent.getX(this.mActiveId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mRect.set(0, 0, this.controller.getWidth(), this.controller.getHeight());
            // The controller's bounds are converted into this layout's coordinates so they can be
            // compared with the event's position.
            offsetDescendantRectToMyCoords(this.controller, this.mRect);
            if (this.mRect.contains((int) f, (int) this.mDownY)) {
                this.mDragged = true;
                this.mTopViewHeight = this.topContainer.getHeight();
                // A press on the controller starts a drag and is consumed, so children never see
                // it; any other press goes on to the children.
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void processDragMove(View view, int i) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 5553, new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        // Clamps to [controller height + mMinTopHeight, layout height − mMinBottomHeight], and the
        // upper bound wins if the two cross. Example at 3x density: a 40 px controller in a 2000
        // px layout gives [130, 1685], so 0 becomes 130 and 2000 becomes 1685.
        int min = Math.min(Math.max(i, this.controller.getHeight() + this.mMinTopHeight), getHeight() - this.mMinBottomHeight);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = min;
        // Zero weight makes the fixed height take effect instead of sharing space by weight.
        layoutParams.weight = 0.0f;
        view.requestLayout();
        DragChangeListener dragChangeListener = this.mDragChangeListener;
        if (dragChangeListener != null) {
            int height = getHeight();
            // Only a MaterialDragChangeListener may be set. Any other implementation
            // fails this cast.
            MaterialDragChangeListener detailListener = (MaterialDragChangeListener) dragChangeListener;
            if (!PatchProxy.proxy(new Object[]{new Integer(height), new Integer(min)}, detailListener, MaterialDragChangeListener.changeQuickRedirect, false, 5444, new Class[]{int.class, int.class}, void.class).isSupported) {
                // The clamped height is stored on the page's state unless a patch takes this call.
                detailListener.arrayState.selected = min;
            }
        }
    }

    public void setOnDragChangListener(DragChangeListener dragChangeListener) {
        this.mDragChangeListener = dragChangeListener;
    }
}
