/*
 * Hands the page's "url" to the system as an ACTION_VIEW intent with the BROWSABLE and DEFAULT
 * categories, so any installed app that claims the link can open it. Unlike
 * OpenPhoneWebPagerAction, it applies no scheme or emptiness check and puts startActivity in no
 * try block; the callback is never used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@Deprecated
@FeAction(name = "openYiKeAppPage")
public class OpenYiKeAppPageAction extends WebAction {

    private static final String INPUT_URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject jo, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14107, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
            return;

        // optString gives "" instead of throwing when the key is absent, which is why onAction
        // declares no JSONException.
        String url = jo.optString(INPUT_URL);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
    }

}
