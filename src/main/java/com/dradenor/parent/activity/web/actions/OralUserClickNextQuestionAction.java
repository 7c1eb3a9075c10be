/*
 * Forwards the page's "userClickNextQuestion" request to the hosting PracticeMainActivity by
 * calling onNextQuestionSubmit with 0 as its first argument, the delay time and the play name.
 * Other host activities ignore the request, and the callback is not used.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "userClickNextQuestion")
public class OralUserClickNextQuestionAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OralUserClickNextQuestionAction() {
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50346, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // optString gives an empty string when playName is missing.
            String playName = params.optString("playName");
            // -1 stands for a missing delay, so an explicit -1 from the page is replaced the same
            // way.
            int delayTime = params.optInt("delayTime", -1);
            // Fall back to a 600 ms delay when none is given
            if (delayTime == -1) {
                delayTime = 600;
            }

            if (context instanceof PracticeMainActivity) {
                ((PracticeMainActivity)context).onNextQuestionSubmit(0L, delayTime, playName);
            }

        }
    }
}
