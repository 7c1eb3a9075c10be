/*
 * Keeps one container and its WebView in static fields so result pages in different activities
 * reuse the same loaded page. getInstance builds the container on first use, and construction
 * inflates the layout and stores the WebView. loadUrl records the URL and loads it with a Referer
 * header. release destroys the WebView and drops both statics, so the next getInstance starts
 * fresh. The static url is the state callers compare to decide whether to reuse or rebuild.
 */
package com.baidu.homework.activity.papers.paper_result;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.WebUrlUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载H5 结果页WebView的容器
 * 单例实现
 **/
public class ResultWebFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so it outlives any one activity; set by init and set to null by release.
     */
    private static HybridWebView webView;
    /**
     * Last URL passed to loadUrl before decoration, or whatever setUrl stored; release sets it to
     * "".
     */
    private static String url;
    private static ResultWebFrameLayout myFrameLayout;

    public ResultWebFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public static ResultWebFrameLayout getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 5757, new Class[]{Context.class}, ResultWebFrameLayout.class);
        if (result.isSupported) {
            return (ResultWebFrameLayout) result.result;
        }
        // The context argument is used only when a container is created; later calls return the
        // existing one.
        if (myFrameLayout == null) {
            myFrameLayout = new ResultWebFrameLayout(context);
        }

        return myFrameLayout;
    }

    public static void setUrl(String testUrl) {
        url = testUrl;
    }

    public static String getUrl() {
        return url;
    }

    /**
     * Returns the static WebView, which is null after release.
     */
    public HybridWebView getWebView() {
        return webView;
    }

    public void loadUrl(final String childUrl) {
        if (PatchProxy.proxy(new Object[]{childUrl}, this, changeQuickRedirect, false,
                5758, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL or the one already recorded causes no load, so a reused page is not
        // reloaded.
        if (TextUtils.isEmpty(childUrl) || childUrl.equals(url)) {
            return;
        }
        // The undecorated URL is recorded, so later comparisons use the form callers pass in.
        url = childUrl;
        String realUrl = WebUrlUtils.decorateUrl(childUrl);
        Map<String, String> extraHeadersEx = new HashMap<>();
        // The Referer header ends with the device cuid from BaseApplication.
        extraHeadersEx.put("Referer", "https://www.studyapp.example/" + BaseApplication.getCuid());
        webView.loadUrl(realUrl, extraHeadersEx);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5761, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.panda_web_frame_layout, this, true);
        // init runs from the constructor, so every new container replaces the static WebView.
        webView = findViewById(R.id.activityResultWebView);
        // The offscreen pre-raster setting exists only from Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().disableOffscreenPreRaster();
        }
    }

    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                5760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Steps run in order: clear the URL, detach, drop children, destroy, then null. If the
            // WebView is already null, only the container reference is cleared.
            if (webView != null) {
                url = "";
                ViewUtils.removeFromParent(webView);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }

            // Dropping the container makes the next getInstance inflate a new one with a new
            // WebView.
            myFrameLayout = null;
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so lifecycle callers carry on.
            e.printStackTrace();
        }
    }

    public void removeFromParent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaches the container so it can be added to another activity's parent.
        ViewUtils.removeFromParent(this);
    }
}
