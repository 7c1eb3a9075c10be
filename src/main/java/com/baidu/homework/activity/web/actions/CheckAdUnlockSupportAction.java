package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import ad.reward.RewardVideoGate;

import org.json.JSONObject;

/**
 * Handles the "checkAdUnlockSupport" call: answers whether a reward video may unlock the page named in
 * "page" (snapSearch or videoPreview, the pages fakeRewardVideoAction loads it for), e.g.
 * {'status':true}; any other page is answered false.
 */
@FeAction(name = "checkAdUnlockSupport")
public class CheckAdUnlockSupportAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) {
        String page = jsonObject.optString("page");
        boolean support = FakeRewardVideoActionAction.PAGE_SNAP_SEARCH.equals(page) ? RewardVideoGate.INSTANCE.canShowSnapSearch()
                : FakeRewardVideoActionAction.PAGE_PREVIEW.equals(page) && RewardVideoGate.INSTANCE.canShowVideoPreview();
        returnCallback.call("{'status':" + support + "}");
    }
}
