package com.syronix.page.provider;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The loading view that a LoadingProvider shows over the page's web view while the page loads; a
 * host gives its own view, the default keeps the state view's own loading view.
 */
public class PageItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The view shown while the page loads; null keeps the state view's own. */
    public View createLoadingView(Context context) {
        return null;
    }
}
