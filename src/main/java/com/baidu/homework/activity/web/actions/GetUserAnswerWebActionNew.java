/*
 * Serves the same answer lookup for the newer paper page. When the host's simple class name is
 * PaperDetailActivityNew and the request carries "tid", it passes both to
 * PracticeWrapperNew.getAnswerJsonByTid and sends the returned JSON straight back. Other hosts, a
 * missing tid and any exception produce no reply, and exceptions are only printed.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 对接H5, 获取当前题/用户答案，rn
 */

public class GetUserAnswerWebActionNew extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_SHARE_PARAM_TID = "tid";
    private static final String ACTION_SHARE_PARAM_CHO = "choice";
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";
    private static final String ACTION_SHARE_PARAM_FAVID = "favId";
    private static final String ACTION_QTYPE = "qType";
    private static final String ACTION_IDDIFFICULTY = "difficulty";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback cb) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, cb}, this, changeQuickRedirect, false, 13954, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Matching on the simple class name means a subclass with a different name is skipped.
            if (null != activity && activity.getClass().getSimpleName().equals("PaperDetailActivityNew")) {
                if (!jsonObject.has("tid")) {
                    return;
                }
                String idInfo = jsonObject.getString("tid");
                // The reply is whatever PracticeWrapperNew builds, null included; no fields are
                // added or checked here.
                JSONObject data = PracticeWrapperNew.getAnswerJsonByTid(activity, idInfo);
                cb.call(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
