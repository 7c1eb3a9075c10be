/*
 * Web action "askResultGetData" returns no data right away. It registers a callback on a
 * FeSearchActivity host, and that callback later passes a result string to the page. Other hosts
 * never reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.permission.CallBack;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "askResultGetData")
public class GetDraroLioResultAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject args, final HybridWebView.JsCallback returnCallback) throws JSONException {

        if (activity instanceof FeSearchActivity) {
            ((FeSearchActivity) activity).setResultCallback(new CallBack<String>() {
                @Override
                public void call(String o) {
                    // The string goes to the page unchanged, and it is sent whenever and however
                    // often the activity calls back.
                    returnCallback.call(o);
                }
            });
        }
    }
}
