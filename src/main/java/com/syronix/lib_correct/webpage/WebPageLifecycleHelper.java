/*
 * Adds to the page loader's web view hooks: after the parent handles creation, LegacyWebPageConfig
 * pages with keyboardAdjustMode 1 get the soft keyboard height listener, and attachment runs the
 * parent logic with its exceptions suppressed.
 */
package com.syronix.lib_correct.webpage;

import android.app.Activity;
import android.content.Context;

import com.syronix.common.web.WebView;
import com.syronix.page.loader.PageLoader;
import com.syronix.page.model.PageItem2;
import com.syronix.widget.CacheHybridWebView;

public class WebPageLifecycleHelper extends PageLoader<PageItem2> {

    @Override
    public void onActivityWebViewCreated(Activity activity, CacheHybridWebView pageView, PageItem2 pageItem) {
        super.onActivityWebViewCreated(activity, pageView, pageItem);

        //软键盘升起时底部留出高度
        if (pageItem instanceof LegacyWebPageConfig) {
            LegacyWebPageConfig pageConfig = (LegacyWebPageConfig) pageItem;
            // Only mode 1 attaches the listener, and WebPageConfig items never reach this check.
            if (pageConfig.keyboardAdjustMode == 1) {
                SoftKeyboardHeightListener.attach(activity, true);
            }
        }
    }

    @Override
    public void onWebViewAttached(WebView webView, Context activity) {
        // Any exception from the parent's attach handling is caught and dropped, so the caller
        // continues as if it succeeded.
        try {
            super.onWebViewAttached(webView, activity);
        } catch (Exception e) {
        }
    }
}
