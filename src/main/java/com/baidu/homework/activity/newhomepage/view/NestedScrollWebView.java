package com.baidu.homework.activity.newhomepage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.ScrollTouchCallbacks;

/**
 * A HybridWebView placed inside scrolling parents (popup and bubble pages): it takes part in nested
 * scrolling, so its parent scrolls along with the page.
 */
public class NestedScrollWebView extends HybridWebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public ScrollTouchCallbacks getHybridCallbackClient() {
        return new ScrollCallback();
    }

    /** The touch and scroll events of the inner view; subclasses override single events. */
    public class ScrollCallback extends DefaultScrollTouchCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
