/*
 * Answers the web page's videoStatusCheck call by looking up the IPlayerUIRouter service and
 * handing it the calling activity; the JS callback is not used.
 */
package com.dradenor.sdk.player.ui.action;

import android.app.Activity;
import android.support.v4.media.RouterAndAppendHelper;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "videoStatusCheck")
public class VideoStatusCheck extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        IPlayerUIRouter router = (IPlayerUIRouter) RouterAndAppendHelper.b(IPlayerUIRouter.class);
        // With no router registered, the call does nothing.
        if (router != null) {
            router.invokeActionVideoStatusCheck(activity);
        }
    }
}
