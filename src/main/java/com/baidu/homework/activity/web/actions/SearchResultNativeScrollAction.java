/*
 * Lets the result page lock or unlock native paging between search results. It acts only when the
 * request holds "enable" and the host is an AbstractSearchActivity whose resultPager is not null.
 * No reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.FixedViewPager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜题结果页，开关结果翻页的滑动
 */

public class SearchResultNativeScrollAction extends WebAction{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SCROLL_ENABLED = "enable";

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, req, callback}, this, changeQuickRedirect, false, 14206, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without the key, the pager keeps its current state instead of being locked by
        // optBoolean's default of false.
        if (!req.has(SCROLL_ENABLED)) {
            return;
        }
        if (activity instanceof AbstractSearchActivity) {
            FixedViewPager mPager = ((AbstractSearchActivity) activity).resultPager;
            if (mPager != null) {
                // Inverted: enable true unlocks paging, while false or any value optBoolean does
                // not read as true locks it.
                mPager.setLocked(!req.optBoolean(SCROLL_ENABLED));
            }
        }
    }
}
