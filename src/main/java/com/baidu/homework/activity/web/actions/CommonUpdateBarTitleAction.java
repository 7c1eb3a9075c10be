/*
 * Handles commonUpdateBarTitle by setting the hosting activity's title bar text to the title the
 * page sent. Hosts of any other type are left unchanged, and the page never gets a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name = "commonUpdateBarTitle")
public class CommonUpdateBarTitleAction extends WebAction {
    private static final String INPUT_TITLE = "title";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 13843, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString gives an empty string when the key is missing, so a request without a title
        // blanks the bar on a matching host.
        String title = input.optString(INPUT_TITLE);
        if (activity instanceof TitleActivity) {
            ((TitleActivity) activity).setTitleText(title);
        } else if (activity instanceof CompatTitleActivity) {
            ((CompatTitleActivity) activity).setTitleText(title);
        }
    }
}
