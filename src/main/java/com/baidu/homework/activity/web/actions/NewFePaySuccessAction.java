/*
 * Handles the page's NewFePaySuccess call by raising one stored preference flag. The arguments are
 * ignored, and the page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "NewFePaySuccess")
public class NewFePaySuccessAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject arguments, HybridWebView.JsCallback callback) throws JSONException {
        // If a hot patch in changeQuickRedirect supports this method, the patch runs in its place
        // and the flag is not set here.
        if (PatchProxy.proxy(new Object[]{activity, arguments, callback}, this, changeQuickRedirect, false, 14073, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Setting true again changes nothing, so repeated calls from the page leave the same
        // state.
        PreferenceHelper.setBoolean(LivePreference.KEY_LIVE_REFRESH_NEW_TABUSER, true);
    }
}
