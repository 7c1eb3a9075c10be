/*
 * Tells a page hosted in a search activity which pager slot its own web view occupies and which
 * slot is showing now. The current slot comes from the activity's pager, or from a Robust redirect
 * when one handles that lookup. The web view's slot is read from its WEBVIEW_INDEX tag. Other
 * activities, a missing web view or an unparsable tag get no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewIndexAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14328, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (activity instanceof AbstractSearchActivity) {
            AbstractSearchActivity searchActivity = (AbstractSearchActivity) activity;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], searchActivity, AbstractSearchActivity.changeQuickRedirect, false, 6185, new Class[0], Integer.TYPE);
            int currentIndex = result.isSupported ? ((Integer) result.result).intValue() : searchActivity.resultPager.getCurrentItem();

            View webview = jsCallback.getWebview();
            if (null != webview) {
                int index = -1;
                try {
                    // A null tag becomes the text null, which Integer.decode rejects, so index
                    // stays -1; a tag of 2 gives 2, and decode also accepts hex such as 0x2.
                    index = Integer.decode("" + webview.getTag(R.id.WEBVIEW_INDEX));
                } catch (NumberFormatException e) {
                }

                // For example, tag 2 while slot 0 is showing gives showPageIndex 2 and
                // curPageIndex 0; any exception while building or sending the reply is swallowed.
                if (index != -1) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("showPageIndex", index);
                        json.put("curPageIndex", currentIndex);
                        jsCallback.call(json);
                    } catch (Exception e) {
                    }
                }
            }
        }

    }
}
