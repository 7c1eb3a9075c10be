/*
 * Passes a result id and list position from the web page to the hosting search activity so it can
 * update that item; from any other activity nothing happens.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "updateTid")
public class UpdateTidAction extends WebAction {

    @Override
    public void onAction(Activity act, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (act instanceof AbstractSearchActivity) {
            // Missing keys fall back to an empty qid and position 0 instead of throwing, and the
            // page never gets a reply.
            String qid = object.optString("qid", "");
            int position = object.optInt("pos", 0);
            ((AbstractSearchActivity) act).updateResultItem(qid, position);
        }
    }


}
