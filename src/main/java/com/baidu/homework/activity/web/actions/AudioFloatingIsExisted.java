package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import app.prirobex.AudioFloatManager;

import org.json.JSONObject;

/**
 * Handles the "zyb_floatingIsExist" call: answers whether the audio floating window is there,
 * {'result':1} when it is and {'result':0} when it is not.
 */
@FeAction(name = "zyb_floatingIsExist")
public class AudioFloatingIsExisted extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) {
        returnCallback.call("{'result':" + (AudioFloatManager.INSTANCE.isShowing() ? 1 : 0) + "}");
    }
}
