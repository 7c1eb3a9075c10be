/*
 * A hybrid web view that tracks whether a finger is down and offers scroller-driven smooth
 * scrolling. dispatchTouchEvent sets inTouch on down, stopping any running scroll animation, and
 * clears it on up or cancel. While a touch is active, onScrollChanged uses the vertical delta to
 * fade the fragment's content layout in on upward scrolls and out on downward ones. smoothScrollTo
 * starts the scroller, and computeScroll then moves the inner view one step per frame until the
 * scroller finishes.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReciteWebView extends HybridWebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True between down and up/cancel. Only scrolls that happen during a touch move the content
     * layout; programmatic scrolls do not.
     */
    private boolean inTouch;
    private ScrollerCompat mScroller;
    private TouchDirectionListener mTouchDirectionListener;

    public interface TouchDirectionListener {
    }

    public ReciteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mScroller = ScrollerCompat.create(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 11617, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int actionMasked = ev.getActionMasked();
        // 0 is ACTION_DOWN. A new touch cuts off any smooth scroll still running.
        if (actionMasked == 0) {
            if (!this.mScroller.isFinished()) {
                this.mScroller.abortAnimation();
            }
            this.inTouch = true;
        }
        // 1 is ACTION_UP and 3 is ACTION_CANCEL.
        if (actionMasked == 1 || actionMasked == 3) {
            this.inTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The position is read from getView(), the inner view that actually scrolls, rather than from
     * this wrapper.
     */
    public int getNewScrollX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11618, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getView().getScrollX();
    }

    public int getNewScrollY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11619, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getView().getScrollY();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 11622, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.inTouch && this.mTouchDirectionListener != null) {
            int dy = t - oldt;
            // Only a ReciteScrollListener may be set as the listener, because it is cast here.
            ReciteScrollListener listener = (ReciteScrollListener) this.mTouchDirectionListener;
            NewReciteFragment fragment = listener.fragment;
            // Nothing is animated unless fragment.pendingShowContent is true.
            if (PatchProxy.proxy(new Object[]{new Integer(dy)}, listener, ReciteScrollListener.changeQuickRedirect, false, 11573, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || !fragment.pendingShowContent) {
                return;
            }
            // Scrolling up reveals the content layout, scrolling down hides it.
            boolean scrollingUp = dy < 0;
            // dy is negative when scrollY shrinks, for example from oldt 300 to t 280, which gives
            // dy = -20.
            if (scrollingUp && fragment.contentLayout.getVisibility() != View.VISIBLE) {
                // pendingFlag is set before each animation and blocks a second one from starting
                // while it stays set; it is not reset anywhere in this method.
                if (!fragment.pendingFlag) {
                    fragment.pendingFlag = true;
                    fragment.contentLayout.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setAlpha(0.0f);
                    View contentLayout = fragment.contentLayout;
                    // The layout starts half its height lower and fully transparent, then slides
                    // up with a 1.2 overshoot over 350 ms.
                    contentLayout.setTranslationY(contentLayout.getMeasuredHeight() / 2);
                    fragment.contentLayout.animate().translationY(0.0f).alpha(1.0f).setInterpolator(new OvershootInterpolator(1.2f)).setListener(new AnimatorStartListener(listener)).setDuration(350L).start();
                }
            } else if (!scrollingUp && fragment.contentLayout.getVisibility() == View.VISIBLE && !fragment.pendingFlag) {
                fragment.pendingFlag = true;
                // The layout is reset to fully shown first, so the fade always starts from known
                // values.
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.contentLayout.setAlpha(1.0f);
                fragment.contentLayout.setTranslationY(0.0f);
                fragment.contentLayout.animate().translationY(fragment.contentLayout.getMeasuredHeight() / 2).alpha(0.0f).setDuration(350L).setListener(new AnimatorEndListener(listener)).start();
            }
        }
    }

    public void setTouchDirectionListener(TouchDirectionListener listener) {
        this.mTouchDirectionListener = listener;
    }

    public void smoothScrollBy(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 11620, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The offset is added to the inner view's current scroll. For example, a scrollY of 100
        // with dy 50 targets 150.
        smoothScrollTo(getNewScrollX() + dx, getNewScrollY() + dy);
    }

    public void smoothScrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 11621, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int newScrollX = getNewScrollX();
        int newScrollY = getNewScrollY();
        // The scroller receives the start position and the remaining distance, not the target
        // position.
        this.mScroller.startScroll(newScrollX, newScrollY, x - newScrollX, y - newScrollY);
        // Schedules a frame so that computeScroll runs and advances the scroll.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();
        // computeScrollOffset stays true while the scroll is running. Each frame scrolls the inner
        // view and then requests the next frame.
        if (this.mScroller.computeScrollOffset()) {
            getView().scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(getView());
        }
    }

    public ReciteWebView(Context context) {
        super(context);
        // Both constructors call init, so mScroller is never null when touch or scroll methods
        // run.
        init();
    }
}
