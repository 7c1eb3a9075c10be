/*
 * Saves an answer or collected state sent by a web page into a host whose simple class name is
 * "PaperDetailActivityNew", through PracticeWrapperNew, and then replies with an empty JSON
 * object. Any other host, or params without tid, is ignored without a callback, and a null host
 * returns at once.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeWebActionNew extends WebAction {

    private static final String ACTION_SHARE_PARAM_TID = "tid";    //题目id
    private static final String ACTION_SHARE_PARAM_CHO = "choice";  //用户选择的答案
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    private static final String ACTION_SHARE_PARAM_BYU = "byUser";
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";
    private static final String ACTION_SHARE_PARAM_FAVID = "favId";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity component, JSONObject params, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{component, params, callback}, this, changeQuickRedirect, false, 14083, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (component == null) {
            return;
        }

        try {
            // With choice, rightAnswer and isRight all present, the call saves an answer;
            // otherwise it saves only the collected state and favId for that tid.
            if (component.getClass().getSimpleName().equals("PaperDetailActivityNew") && params.has(ACTION_SHARE_PARAM_TID)) {
                String tid = params.getString(ACTION_SHARE_PARAM_TID);
                if (params.has(ACTION_SHARE_PARAM_CHO) && params.has(ACTION_SHARE_PARAM_RIG) && params.has(ACTION_SHARE_PARAM_ISR)) {
                    String cho = params.getString(ACTION_SHARE_PARAM_CHO);
                    String rig = params.getString(ACTION_SHARE_PARAM_RIG);
                    String isr = params.getString(ACTION_SHARE_PARAM_ISR);
                    // A missing duration throws JSONException here, and the catch logs it; the
                    // save and the callback are both skipped.
                    int duration = params.getInt(ACTION_SHARE_PARAM_DURATION);
                    int collected = params.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = params.optString(ACTION_SHARE_PARAM_FAVID, "");
                    boolean byUser = false;
                    if (params.has(ACTION_SHARE_PARAM_BYU)) {
                        // byUser is true only when its string form is "1". When the key is absent,
                        // byUser stays false.
                        byUser = params.getString(ACTION_SHARE_PARAM_BYU).equals("1") ? true : false;
                    }
                    PracticeWrapperNew.saveUserAnswer(component, tid, cho, rig, isr, duration, byUser, collected, favId);
                } else {
                    int collected = params.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = params.optString(ACTION_SHARE_PARAM_FAVID, "");
                    PracticeWrapperNew.saveUserCollected(component, tid, collected, favId);
                }
                //成功后的回调
                if (callback != null) {
                    JSONObject jsonObject = new JSONObject();
                    callback.call(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
