/*
 * Leaves full-screen mode so the status bar shows again. On a ZybWebActivity it then sets title
 * bar visibility from its hybrid params and asks the page to re-layout through
 * window.resizeWindow().
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示statusbar
 */
@FeAction(name = "showStatusBar")
public class ShowStatusBarAction extends WebAction {

    /**
     * Patch redirect checked by PatchProxy.proxy before the body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14245, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // FLAG_FULLSCREEN is masked out of the attributes, which are then reapplied; clearing
        // FLAG_LAYOUT_NO_LIMITS stops the window from extending under the status bar.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (activity instanceof ZybWebActivity) {
            ZybWebActivity zybWebActivity = (ZybWebActivity)activity;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], zybWebActivity, ZybWebActivity.changeQuickRedirect, false, 13638, new Class[0], boolean.class);
            // The title bar setting comes from a supported patch result if there is one, otherwise
            // from hybridParams.isShowTitleBar.
            boolean showTitleBar = result.isSupported ? (Boolean) result.result : zybWebActivity.hybridParams.isShowTitleBar;
            if (!showTitleBar) {
                zybWebActivity.setTitleVisible(false);
            } else {
                zybWebActivity.setTitleVisible(true);
            }
            CacheHybridWebView cacheHybridWebView = zybWebActivity.webView;
            if (cacheHybridWebView != null) {
                // void(0) makes the javascript URL return no value, so loadUrl does not replace
                // the page content.
                cacheHybridWebView.loadUrl("javascript:window.resizeWindow();void(0);");
            }
        }
    }

}
