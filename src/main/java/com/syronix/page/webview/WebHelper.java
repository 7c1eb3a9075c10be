package com.syronix.page.webview;

import com.syronix.widget.CacheHybridWebView;

/**
 * Keeps the web view a hybrid page shows (its container's current page), so that the page can
 * release it before it makes another.
 */
public class WebHelper {
    private final Container container = new Container();

    public Container getContainer() {
        return container;
    }

    public static class Container {
        private CacheHybridWebView currentPage;

        public CacheHybridWebView getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(CacheHybridWebView page) {
            this.currentPage = page;
        }
    }
}
