/*
 * Turns a web activity's source URL into a full, decorated address and loads it into the cached
 * hybrid WebView. When there is no source URL, it renders the inline HTML instead. The static URL
 * helpers all go through processUrl, which calls WebUrlUtils.decorateUrl unless a patch replaces
 * it.
 */
package com.baidu.homework.activity.web;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.PageConfig;
import com.syronix.router.PageRouter;
import com.syronix.widget.CacheHybridWebView;
import uri.BaseWebActivity2;

import java.util.HashMap;
import java.util.Map;

public final class WebUrlLoader implements PageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String processUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13605, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return WebUrlUtils.decorateUrl(url);
    }

    /** The names other pages use for processUrl. */
    public static String checkAppendCommonParam(String url) {
        return processUrl(url);
    }

    public static String wrapUrl(String url) {
        return processUrl(url);
    }

    @Override
    public final void loadPage(BaseWebActivity2 webActivity, CacheHybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webActivity, webView}, this, changeQuickRedirect, false, 13604, new Class[]{BaseWebActivity2.class, CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // If sourceUrl and inputHtml are both empty, nothing is loaded and the WebView is left as
        // it is.
        if (!TextUtils.isEmpty(webActivity.sourceUrl)) {
            // A URL without a host, such as a bare path, is first turned into an H5 URL. A zyb:
            // URL is then mapped by the page router, and the URL is decorated only after both of
            // these steps.
            if (Uri.parse(webActivity.sourceUrl).getHost() == null) {
                webActivity.sourceUrl = AppEnvironment.toH5Url(webActivity.sourceUrl);
            }
            if (webActivity.sourceUrl.startsWith("zyb:")) {
                webActivity.sourceUrl = PageRouter.getInstance().toWebUrl(webActivity.sourceUrl);
            }
            webActivity.sourceUrl = WebUrlUtils.decorateUrl(webActivity.sourceUrl);
            Map<String, String> webHeaders = new HashMap<String, String>();
            webHeaders.put("Referer", "https://www.homework-app.example/" + BaseApplication.getCuid());
            // When postFunction is 1, the bytes of postParam are posted, using the platform
            // default charset; the header map is not used on that path.
            if (webActivity.postFunction == 1) {
                webView.postUrl(webActivity.sourceUrl, webActivity.postParam.getBytes());
                return;
            }
            webView.loadUrl(webActivity.sourceUrl, webHeaders);
        } else if (!TextUtils.isEmpty(webActivity.inputHtml)) {
            webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), webActivity.inputHtml, "text/html", "utf-8", "");
        }
    }
}
