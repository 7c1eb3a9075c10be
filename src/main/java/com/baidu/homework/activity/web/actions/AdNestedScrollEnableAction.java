/*
 * Lets a web page turn nested scrolling on or off for the RecyclerViewMultiHeader that hosts it.
 * The header is found by walking two levels up the view tree from the callback's WebView.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.baidu.homework.activity.article.weight.RecyclerViewMultiHeader;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 主Recyclerview是否能嵌套滚动
 */
public class AdNestedScrollEnableAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13663, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing "enable" flag defaults to true, so a call with no arguments turns scrolling
        // on.
        boolean enable = json.optBoolean("enable", true);
        if (callback != null && callback.getWebview() != null) {
            ViewParent p = callback.getWebview().getParent();
            // Only the chain WebView, then LinearLayout, then RecyclerViewMultiHeader is handled;
            // any other parent chain makes the call a silent no-op.
            if (p instanceof LinearLayout) {
                p = p.getParent();
                if (p instanceof RecyclerViewMultiHeader) {
                    ((RecyclerViewMultiHeader) p).setEnableScroll(enable);
                }
            }
        }
    }
}
