/*
 * Closes the current page when a web page asks, choosing how by the type of the hosting activity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.activity.search.core.StrengthenExerciseResultActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线做题，由网页触发退出当前页面
 */
public class SyncPracticeExitAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14261, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Result pages hand result code 107 back to the activity that started them before
        // finishing.
        if (activity != null && (activity instanceof ExerciseResultPageActivity || activity instanceof StrengthenExerciseResultActivity)) {
            activity.setResult(107);
            activity.finish();
        } else if (activity != null && activity.getClass().getSimpleName().equals("NormalDralaTorActivityNew")) {
            activity.onBackPressed();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
