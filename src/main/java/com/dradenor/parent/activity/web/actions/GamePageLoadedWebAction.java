/*
 * Forwards the page's "pageLoaded" notice to the hosting GameBaseActivity through
 * onGamePageLoaded; the parameters and callback are not read.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.practice.game.GameBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "pageLoaded")
public class GamePageLoadedWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GamePageLoadedWebAction() {
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        // A supported PatchProxy result means the call was handled elsewhere and nothing below
        // runs.
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50324, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // With any other host activity the action does nothing, so the same page can run
            // outside the game screen.
            if (context instanceof GameBaseActivity) {
                ((GameBaseActivity) context).onGamePageLoaded();
            }
        }
    }
}
