/*
 * Handles the page's "startGame" request by reading question, platId, type and ext from the JSON
 * parameters and opening the screen built by GameBaseActivity.Companion.createIntent. The launch
 * happens only when question and platId are both non-empty and the click-time check passes; the JS
 * callback is never called.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.practice.game.GameBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "startGame")
public class ExplainStartGameWebAction extends WebAction {
    public static String INPUT_QUESTION = "question";
    public static String INPUT_PLATID = "platId";
    public static String INPUT_TYPE = "type";
    public static String INPUT_EXT = "ext";
    public static String INPUT_USER_TYPE = "userType";
    /**
     * PatchProxy.proxy is given this field on every call to decide whether the method is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExplainStartGameWebAction() {
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        // When PatchProxy.proxy reports isSupported, a redirected implementation has handled the
        // call and this body is skipped.
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50321, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            String question = params.optString(INPUT_QUESTION);
            String platId = params.optString(INPUT_PLATID);
            // optString returns an empty string for a missing key, so type and ext may be passed
            // on empty.
            String type = params.optString(INPUT_TYPE);
            String ext = params.optString(INPUT_EXT);
            // If either required field is empty or checkClickTime returns false, the request is
            // dropped with no reply to the page.
            if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(platId) && GameBaseActivity.Companion.checkClickTime()) {
                context.startActivity(GameBaseActivity.Companion.createIntent(context, question, platId, type, ext));
            }
        }
    }
}
