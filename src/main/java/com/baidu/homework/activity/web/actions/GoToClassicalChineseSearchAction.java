/*
 * Opens the classical Chinese search screen with a keyword from the page, and does nothing when
 * the keyword is missing or empty. The page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class GoToClassicalChineseSearchAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SEARCH_KEY_WORDS = "searchKeyWord";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        // A null activity ends the action as well as a handled patch.
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13965, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        String keyWord = "";
        try {
            // Both a missing key and an empty value skip the launch without telling the page.
            if (json.has(SEARCH_KEY_WORDS)) {
                keyWord = json.getString(SEARCH_KEY_WORDS);
                if (!TextUtils.isEmpty(keyWord)) {
                    activity.startActivity(ClassicalSearchActivity.createIncludeKeyWordIntent(activity, keyWord));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
