/*
 * Opens an http or https url from the page's JSON in an outside app through an ACTION_VIEW intent
 * with the BROWSABLE category. An empty url, a null activity or any other scheme ends the call
 * with nothing opened. Any exception from starting the activity is swallowed, and the callback is
 * never used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开外部浏览器
 */
@FeAction(name = "openWebPager")
public class OpenPhoneWebPagerAction extends WebAction {
    private static final String OPEN_URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14093, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when "url" is absent; that exception leaves onAction.
        if (activity != null && !TextUtils.isEmpty(jo.getString(OPEN_URL))) {
            Uri uri = Uri.parse(jo.getString(OPEN_URL));
            String scheme = uri.getScheme();
            // The scheme test ignores case, so "HTTPS" passes; a url without a scheme has a null
            // scheme and fails both tests.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            try {
                // startActivity throws when no app can handle the intent; the empty catch turns
                // that into a silent no-op.
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
