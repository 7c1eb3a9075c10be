/*
 * A web view that tracks each vertical touch gesture and, when the finger lifts at the top or
 * bottom edge of the page, reports that edge through bottomUp. onTouchEvent records the start Y
 * and feeds every event to a lazily created VelocityTracker. On release it compares the travelled
 * distance with the touch slop; at the bottom edge, a fast enough fling also counts. Every event
 * is still passed on to the parent web view, so normal scrolling is unaffected. The tracker lives
 * from the first touch until the view is detached.
 */
package com.baidu.homework.activity.favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomNestedHybridWebView extends HybridWebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fling threshold in pixels per second, because velocity is computed with a 1000 ms unit
     * below.
     */
    private static final int V_CONSTANT = 8000;
    /**
     * Start Y of the current gesture: set on ACTION_DOWN, then overwritten by the first
     * ACTION_MOVE while isFirst is true.
     */
    float e2DownY = 0.0f;
    float e2MoveY = 0.0f;
    float e2UpY = 0.0f;
    /**
     * True until the first move of a gesture has been seen; set back to true on each release so
     * the next gesture can take its own start point.
     */
    boolean isFirst = true;
    private OnScrollTopAndBottomListener onScrollTopAndBottomScrollListener;
    /**
     * Minimum drag distance in pixels, scaled for screen density by ViewConfiguration in the
     * constructor.
     */
    private int mTouchSlop;
    /**
     * Created on the first touch and recycled and set to null on detach, so a later touch after
     * reattaching obtains a fresh one.
     */
    private VelocityTracker mVelocityTracker = null;

    public interface OnScrollTopAndBottomListener {

    }


    public CustomNestedHybridWebView(Context context) {
        this(context, null);
    }

    public CustomNestedHybridWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestedHybridWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void bottomUp(boolean bottom, boolean up) {
        // onTouchEvent calls this with (true, false) for a release at the bottom edge and (false,
        // true) for one at the top edge.
        if (PatchProxy.proxy(new Object[]{new Byte(bottom ? (byte) 1 : 0), new Byte(up ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2819, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
    }


    /**
     * 设置滚动接口
     */
    public void setOnScrollTopAndBottomScrollListener(OnScrollTopAndBottomListener onScrollListener) {
    }

    /**
     * @return the isTop true if the top of the higy is in browse
     */
    public boolean isTop() {
        // When the Robust patch proxy reports isSupported, its result is returned in place of the
        // method body; the same pattern guards every method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2815, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // canScrollVertically(-1) is false when the content cannot move further up, so a page
        // shorter than the view counts as both top and bottom.
        if (!canScrollVertically(-1)) {
            return true;
        }
        return false;
    }

    /**
     * @return the isBottom true if the bottom of the higy is in browse
     */
    public boolean isBottom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2816, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!canScrollVertically(1)) {
            return true;
        }
        return false;
    }

    public void goTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets both axes, so any horizontal offset is cleared as well.
        scrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2818, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.mVelocityTracker == null) {
            this.mVelocityTracker = VelocityTracker.obtain();
        }
        // The event is added before the switch, so the velocity computed on release includes the
        // lifting event itself.
        this.mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            // Cases 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE compared against the raw
            // getAction() value; any other action skips the switch.
            case 0:
                this.e2DownY = event.getY();
                break;
            case 1:
                this.isFirst = true;
                this.mVelocityTracker.computeCurrentVelocity(1000);
                int yVelocity = (int) this.mVelocityTracker.getYVelocity();
                if (isBottom()) {
                    this.e2UpY = event.getY();
                    // At the bottom, either distance or speed is enough. Example with a slop of
                    // 24: a 10 px drag flung at 9000 px/s passes the speed test, and so does a 30
                    // px slow drag on distance.
                    if (Math.abs(this.e2UpY - this.e2DownY) >= ((float) this.mTouchSlop) || Math.abs(yVelocity) > V_CONSTANT) {
                        this.e2MoveY = 0.0f;
                        this.e2UpY = 0.0f;
                        bottomUp(isBottom(), false);
                    }
                }
                // This check runs after the bottom check without an else, so content that is at
                // both edges can report twice. The top case needs a distance strictly greater than
                // the slop and ignores velocity.
                if (isTop()) {
                    this.e2UpY = event.getY();
                    if (Math.abs(this.e2UpY - this.e2DownY) > ((float) this.mTouchSlop)) {
                        this.e2MoveY = 0.0f;
                        this.e2UpY = 0.0f;
                        bottomUp(false, isTop());
                        break;
                    }
                }
                break;
            case 2:
                // Only the first move of a gesture replaces the start Y, so distance is measured
                // from where movement began.
                if (this.isFirst) {
                    this.e2DownY = event.getY();
                    this.isFirst = false;
                    break;
                }
                break;
        }
        // The result of the parent's handling is always returned, so the web view keeps scrolling
        // and clicking normally.
        return super.onTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tracker is released before the parent's detach handling runs.
        if (this.mVelocityTracker != null) {
            this.mVelocityTracker.recycle();
            this.mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
