/*
 * Handles the "compositionMoreClick" action by opening the sharing flow of the composition detail
 * screen that hosts the page. The host activity's type picks the call: share() on
 * CompositionDetailActivity, showShareDialog() on CompositionSpringDetailActivity. Any other host
 * is ignored, and the callback is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "compositionMoreClick")
public class CompositionMoreAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // When PatchProxy.proxy reports isSupported, the method returns without running its own
        // body.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13869, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity instanceof CompositionDetailActivity) {
            CompositionDetailActivity activity1 = (CompositionDetailActivity) activity;
            activity1.share();
        } else if (activity instanceof CompositionSpringDetailActivity) {
            CompositionSpringDetailActivity detailActivity = (CompositionSpringDetailActivity) activity;
            detailActivity.showShareDialog();
        }
    }
}
