package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import app.prirobex.AudioFloatManager;

import org.json.JSONObject;

/**
 * Handles the "zyb_audioFloatingTransferBridge" call: hands the page's data on to the page in the audio
 * floating window, whose function of the caller's callback name is called with it. Answers
 * {'result':0} when handed on and {'result':1} when no floating window is there.
 */
@FeAction(name = "zyb_audioFloatingTransferBridge")
public class AudioFloatingTransferBridge extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) {
        if (!AudioFloatManager.INSTANCE.isShowing() || AudioFloatManager.cachedWebView == null) {
            returnCallback.call("{'result':1}");
            return;
        }
        new HybridWebView.JsCallback(returnCallback.getCallbackFun(), AudioFloatManager.cachedWebView).call(jsonObject);
        returnCallback.call("{'result':0}");
    }
}
