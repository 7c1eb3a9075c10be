/*
 * Defines how a web activity loads its content into a given web view.
 */
package app.view;

import com.syronix.widget.CacheHybridWebView;

import uri.BaseWebActivity2;

public interface WebPageLoader {

    void loadPage(BaseWebActivity2 activity, CacheHybridWebView webView);

}
