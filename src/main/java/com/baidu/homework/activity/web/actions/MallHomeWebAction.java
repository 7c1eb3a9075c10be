/*
 * Opens the mall screen from a web page and reloads the calling page when that screen finishes
 * with a non-cancelled result. onAction starts the intent from ZybWebActivity.createMallIntent for
 * a result, using this class's request code. onActivityResult matches that code before reloading.
 * No reply goes to the JavaScript callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class MallHomeWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained once per class from generateRequestCode and used only to recognise this action's
     * result.
     */
    private static final int REQUEST_CODE_Mall_Home = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback returnCallback) {
        if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14059, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = ZybWebActivity.createMallIntent(activity);
        activity.startActivityForResult(intent,REQUEST_CODE_Mall_Home);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 14060, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if ( REQUEST_CODE_Mall_Home == requestCode && Activity.RESULT_CANCELED != resultCode) {
            webView.reload();

        }
    }
}
