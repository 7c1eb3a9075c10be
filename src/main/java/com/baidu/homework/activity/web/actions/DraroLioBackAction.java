/*
 * Web action "askResultBack" lets the page run the host screen's back-press handling, but only
 * when the host is a FeSearchActivity. The args and the JS callback are unused, so the page never
 * gets a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "askResultBack")
public class DraroLioBackAction extends WebAction {


    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {

        if (activity instanceof FeSearchActivity) {
            ((FeSearchActivity) activity).onBackPressed();
        }
    }
}
