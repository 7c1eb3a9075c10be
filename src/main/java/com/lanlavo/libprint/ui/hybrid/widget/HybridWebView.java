/*
 * A base WebView that applies shared settings in every constructor and then hands over to subclass
 * hooks. Because initWebSettings runs after the defaults, its changes override them. Bridges are
 * exposed to page code as LanlavoNative, and onCompleteDestroy detaches the view and then destroys
 * it.
 */
package com.lanlavo.libprint.ui.hybrid.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanlavo.libprint.ui.hybrid.js.NativeJsBridge;

public abstract class HybridWebView extends WebView {
    public HybridWebView(Context context) {
        super(context);
        // init runs during the superclass constructor, so subclass overrides of getDatabasePath,
        // initWebSettings and initOther run before the subclass's own fields are initialised.
        init(context);
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        WebSettings webSettings = getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be enabled for the bridge and for evaluated scripts to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置url是否禁止自动保存表单数据
        webSettings.setSaveFormData(false);
        // 设置url是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置web页面 webview DOM Storage是否有效
        webSettings.setDomStorageEnabled(true);
        // 设置url是否可以保存用户名以及密码
        webSettings.setSavePassword(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置url是否拥有地理位置信息权限
        webSettings.setGeolocationEnabled(true);
        // The geolocation database path is set only when the subclass returns a non-empty path.
        String dbPath = getDatabasePath();
        if (!TextUtils.isEmpty(dbPath)) {
            webSettings.setGeolocationDatabasePath(dbPath);
        }

        // 设置url是否禁止从网络中加载图片
        webSettings.setBlockNetworkImage(false);
        // A fixed zoom of 100 keeps the system font size from rescaling page text.
        webSettings.setTextZoom(100);
        // Lets pages loaded over https also load http resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        addCookie();
        // Subclass hooks run last, so their settings take precedence over the defaults above.
        initWebSettings(context, webSettings);
        initOther(context);
    }

    @SuppressLint("AddJavascriptInterface")
    public void addLanlavoJsBridge(NativeJsBridge bridge) {
        // Exposes the bridge's @JavascriptInterface methods as window.LanlavoNative, so the page
        // calls LanlavoNative.postMessage(json).
        addJavascriptInterface(bridge, "LanlavoNative");
    }

    private void addCookie() {

    }

    public void onCompleteDestroy() {
        ViewParent parent = getParent();
        // The view is removed from its parent before destroy; after destroy it must not be used
        // again.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    public abstract void initWebSettings(Context context, WebSettings webSettings);

    public abstract String getDatabasePath();

    public abstract void initOther(Context context);
}
