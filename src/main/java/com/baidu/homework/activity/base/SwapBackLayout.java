/*
 * Decides in onInterceptTouchEvent whether a gesture is a swipe-back, then runs it in onTouchEvent
 * by shifting every child through translationX. The down position, in raw screen coordinates, is
 * shared between the two methods through mDownX and mDownY, and the dragging flag carries the
 * decision from interception over to handling. Before it claims a drag, it asks canScroll whether
 * a child under the finger could scroll that way on its own, so horizontally scrolling content
 * keeps its gestures.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.widget.SwipeDismissLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Swipe-back container: a rightward, mostly horizontal drag that starts within the left
 * mEffectDownRatio of the width moves the content with the finger; released past a third of the
 * width it counts as back: the dismissed listener is told, then the back is handed to the listener
 * or, without one, to the activity's back press.
 */
public class SwapBackLayout extends SwipeDismissLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Called instead of the activity's back press when a swipe completes. */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    /**
     * These narrower listener types all extend OnBackPressedListener, so any of them can be passed
     * to setOnSwapBackPressedListener.
     */
    public interface BackPressedListener extends OnBackPressedListener {
    }

    public interface BackListener extends OnBackPressedListener {
    }

    public interface OnBackListener extends OnBackPressedListener {
    }

    protected float mDownX;
    protected float mDownY;
    /**
     * Compared with the raw down x against the view width. With 1 a drag may start anywhere; with
     * 0.1 on a 1080 px width, the down x must be at most 108 px.
     */
    protected float mEffectDownRatio = 1f;
    /**
     * The minimum rightward distance in pixels before a move counts as a swipe.
     */
    private final int touchSlop;
    private boolean dragging;
    private OnBackPressedListener swapBackPressedListener;

    public SwapBackLayout(Context context) {
        this(context, null);
    }

    public SwapBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEffectDownRatio(float effectDownRatio) {
        mEffectDownRatio = effectDownRatio;
    }

    public void setOnSwapBackPressedListener(OnBackPressedListener listener) {
        swapBackPressedListener = listener;
    }

    /** Whether v, or a child of it under (x, y), can scroll horizontally by dx. */
    public boolean canScroll(View v, boolean checkV, float dx, float x, float y) {
        // When the proxy result is supported, its value is returned and the traversal below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, Byte.valueOf(checkV ? (byte) 1 : (byte) 0), dx, x, y}, this,
                changeQuickRedirect, false, 248, new Class[]{View.class, Boolean.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            // Children are visited last to first, so the child drawn on top at the point is tried
            // first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // x and y are in v's coordinates; adding v's scroll converts them to content
                // coordinates, and subtracting the child's left and top gives the child-local
                // point for the recursion.
                float childX = x + scrollX;
                float childY = y + scrollY;
                if (childX >= child.getLeft() && childX < child.getRight() && childY >= child.getTop()
                        && childY < child.getBottom()
                        && canScroll(child, true, dx, childX - child.getLeft(), childY - child.getTop())) {
                    return true;
                }
            }
        }
        // The root call passes checkV false, so only the layout's children are tested and never
        // the layout itself. For a rightward drag of dx = 30 this asks canScrollHorizontally(-30),
        // which checks whether the view can still scroll toward its left.
        return checkV && v != null && v.canScrollHorizontally((int) -dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled through setSwapBackEnabled, events go straight to SwipeDismissLayout.
        if (!isEnabled() || ev == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates keep the reference point fixed while the children are translated
                // under the finger.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // Example with touchSlop 24 and a down at x 50: a move of dx 40, dy -10 is claimed
                // if nothing under the finger can scroll; dx 40, dy 45 is not, because the
                // vertical part is larger.
                if (mDownX <= getWidth() * mEffectDownRatio && dx > touchSlop && Math.abs(dy) < Math.abs(dx)
                        && !canScroll(this, false, dx, ev.getX(), ev.getY())) {
                    dragging = true;
                    // Returning true sends the rest of this gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action clear dragging, so the next gesture starts
                // unclaimed.
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only gestures claimed during interception are handled here; everything else goes to
        // SwipeDismissLayout.
        if (!dragging || ev == null) {
            return super.onTouchEvent(ev);
        }
        // Clamped at 0, so dragging back past the starting point never shifts the content left.
        float dx = Math.max(0f, ev.getRawX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(dx);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The content snaps back to 0 on release, whether or not the back happens.
                moveContent(0f);
                // Example: on a 1080 px width the threshold is 360 px; releasing at dx 400 goes
                // back, while releasing at 300 only snaps back.
                if (dx > getWidth() / 3f) {
                    swapBack();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveContent(0f);
                return true;
            default:
                // Other actions inside a claimed drag, such as an extra pointer, are consumed.
                return true;
        }
    }

    private void moveContent(float dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
        }
    }

    private void swapBack() {
        // Dismissed listeners are told first, whether or not a back listener is set.
        dispatchDismissed();
        if (swapBackPressedListener != null) {
            swapBackPressedListener.onBackPressed();
            return;
        }
        Context context = getContext();
        // Unwraps the ContextWrapper chain to reach the Activity; if none is found, nothing is
        // pressed.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
