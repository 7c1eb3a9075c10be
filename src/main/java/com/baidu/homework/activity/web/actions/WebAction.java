package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the native actions that web pages call by name (see FeAction). onAction runs the
 * action and answers the page through the callback. An action that starts another screen sets
 * isNeedOnActiviyResult and gets the result through onActivityResult.
 */
public abstract class WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request codes handed out to actions, above those the screens use themselves and below the
     * 16 bits that fragments allow.
     */
    private static final AtomicInteger nextRequestCode = new AtomicInteger(20000);

    /**
     * Set when the action wants the result of a screen it starts; the web view then keeps it
     * among its activity result actions.
     */
    public boolean isNeedOnActiviyResult;

    public abstract void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback)
            throws JSONException;

    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A request code that no other action uses.
     */
    public static int generateRequestCode() {
        return nextRequestCode.getAndIncrement();
    }
}
