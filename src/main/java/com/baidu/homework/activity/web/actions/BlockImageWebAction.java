/*
 * Lets a web page switch image blocking on or off in its host screen. When the host is a
 * ZybWebActivity, the required enable flag is passed to setBlockImage; any other host ignores the
 * request. getBoolean throws JSONException when enable is missing or not a boolean, and onAction
 * passes that to its caller. The callback never gets a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@FeAction(name = "blockimage")
public class BlockImageWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {

        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 13740, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if(activity instanceof ZybWebActivity){
            boolean enable = jsonObject.getBoolean("enable");
            ((ZybWebActivity)activity).setBlockImage(enable);
        }

    }
}
