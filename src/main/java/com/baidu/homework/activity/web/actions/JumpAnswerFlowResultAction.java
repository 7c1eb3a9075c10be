/*
 * Opens a result page for the "jumpAnswerFlowResult" action by handing resultUrl and decode to the
 * DralaTorJump held in DralaTorLauncher's static field, after logging a statistics event with the
 * page URL as referer.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.DralaTorJump;

import org.json.JSONException;
import org.json.JSONObject;

import practice.bridge.DralaTorLauncher;
import app.stat2.StatisticsLogger;

@FeAction(name = "jumpAnswerFlowResult")
public class JumpAnswerFlowResultAction extends WebAction {

    private final String RESLUT_URL = "resultUrl";
    private final String DECODE = "decode";

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {
        String resultUrl = args.optString(RESLUT_URL);
        // decode defaults to 0 when absent and is passed on unchanged.
        int decode = args.optInt(DECODE, 0);
        if(returnCallback != null && returnCallback.getWebview() != null) {
            StatisticsLogger.logEvent("LX_N28_4_1", "referer", TextUtils.isEmpty(returnCallback.getWebview().getUrl())?"":returnCallback.getWebview().getUrl());
        }
        // An empty resultUrl, or a DralaTorJump that has not been set on the launcher, makes
        // this action do nothing.
        if (!TextUtils.isEmpty(resultUrl)) {
            // The static field is read once into a local, so the null check and the call use the
            // same instance.
            DralaTorJump dralaTorJump = DralaTorLauncher.dralaTorJump;
            if (dralaTorJump != null) {
                try {
                    // Exceptions thrown by the jump are printed and swallowed, and the page gets
                    // no result either way.
                    dralaTorJump.startNoramlResult(activity, resultUrl, decode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
