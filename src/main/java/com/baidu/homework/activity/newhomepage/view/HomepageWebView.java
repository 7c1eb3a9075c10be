/*
 * A nested-scrolling WebView, hosted under a ViewPager, that shares horizontal drags with that
 * pager. getHybridCallbackClient supplies a HybridScrollCallback, which uses the static accessors
 * to read and clear the actionSetting flag and to find the enclosing ViewPager.
 * setViewpagerDisallowInterceptTouchEvent sets the flag and stops ancestors from intercepting
 * until the callback clears it at the end of the gesture.
 */
package com.baidu.homework.activity.newhomepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.ScrollTouchCallbacks;

public class HomepageWebView extends NestedScrollWebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setViewpagerDisallowInterceptTouchEvent and cleared by the callback on ACTION_UP or
     * ACTION_CANCEL; while true, a horizontal overscroll does not hand the drag back to the
     * ViewPager.
     */
    private boolean actionSetting;

    public HomepageWebView(Context context) {
        super(context);
        init(context);
    }

    public HomepageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomepageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    // Accessors used by HybridScrollCallback
    public static void resetActionSetting(HomepageWebView view) {
        view.actionSetting = false;
    }

    public static ViewParent getViewPagerParent(HomepageWebView view) {
        return view.findViewParentIfNeeds();
    }

    public static boolean isActionSetting(HomepageWebView view) {
        return view.actionSetting;
    }

    @Override
    public ScrollTouchCallbacks getHybridCallbackClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4819, new Class[0], ScrollTouchCallbacks.class);
        if (result.isSupported) {
            return (ScrollTouchCallbacks) result.result;
        }
        // A new callback is built on every call; the state it shares with this view lives in
        // actionSetting, not in the callback.
        return new HybridScrollCallback(this);
    }

    public void setViewpagerDisallowInterceptTouchEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        actionSetting = true;
        // Only the direct parent is asked, but ViewGroup passes the request on up through its
        // ancestors, so an enclosing ViewPager is reached too.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private ViewParent findViewParentIfNeeds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4820, new Class[0], ViewParent.class);
        if (result.isSupported) {
            return (ViewParent) result.result;
        }
        // Walks up from the direct parent and returns the nearest ViewPager ancestor, or null when
        // the view is detached or no pager encloses it; the walk is redone on every call and
        // nothing is cached.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
