/*
 * Finishes the hosting CompositionGameInfoActivity with RESULT_OK and a boolean extra under
 * COMPLETE_INFO_TAG set to true. This lets the screen that started it for result see the
 * completion.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.composition.game.CompositionGameInfoActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CompositionContributeCompleteInfoAction extends WebAction {

    /**
     * Public so the same key can be used to read the result intent.
     */
    public static final String COMPLETE_INFO_TAG = "COMPLETE_INFO_TAG";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject action, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13864, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if this action runs on any other activity.
        CompositionGameInfoActivity compositionGameInfoActivity = (CompositionGameInfoActivity) activity;
        Intent data = new Intent();
        data.putExtra(COMPLETE_INFO_TAG, true);
        // setResult must come before finish for the result to be delivered.
        compositionGameInfoActivity.setResult(Activity.RESULT_OK, data);
        compositionGameInfoActivity.finish();
    }
}
