/*
 * Opens the classical word meaning screen for the word the page sends; no reply is ever sent back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.user.classical.ClassicalWordMeaningActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassicalJumpWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public key for the word parameter.
     */
    public static final String WORD = "word";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13788, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String word;
            // getString runs only after has() is true, and an empty word starts nothing; for
            // example, {"word": ""} is ignored.
            if (jsonObject.has(WORD) && !TextUtils.isEmpty((word = jsonObject.getString(WORD)))) {
                activity.startActivity(ClassicalWordMeaningActivity.createIntent(activity, word));
            }
        } catch (JSONException e) {
            // Errors are only printed, and the page still gets no reply.
            e.printStackTrace();
        }
    }
}
