/*
 * Lets the web page turn the hosting screen's back action off or on. It forwards one boolean to
 * setForbidBack on a ZybWebActivity or a GameBaseActivity, leaves any other activity alone, and
 * never replies to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.activity.practice.game.GameBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ForbidBackWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback cb) throws JSONException {
        // When a Robust patch is registered for this method, the patch runs instead and the body
        // is skipped; the same guard opens every method in these actions except
        // FlowSubmitSuccessAction.onAction.
        if (PatchProxy.proxy(new Object[]{activity, param, cb}, this, changeQuickRedirect, false, 13912, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optBoolean defaults to true, so a missing or non-boolean "param" forbids back; the
        // strings "true" and "false" are also accepted.
        if (activity instanceof ZybWebActivity) {
            ((ZybWebActivity) activity).setForbidBack(param.optBoolean("param", true));
        } else if (activity instanceof GameBaseActivity) {
            ((GameBaseActivity) activity).setForbidBack(param.optBoolean("param", true));
        }

    }
}
