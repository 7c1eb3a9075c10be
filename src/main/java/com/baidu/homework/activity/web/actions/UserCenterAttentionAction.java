/*
 * Sends a follow or unfollow request for a user and reports the outcome back to the page through
 * the JS callback. The request is asynchronous: onAction returns at once and one of the two
 * listeners replies later.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterFollow;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心关注
 *
 */
@FeAction(name = "UserCenterAttentionAction")
public class UserCenterAttentionAction extends WebAction{

    @Override
    public void onAction(Activity act, JSONObject object, final HybridWebView.JsCallback returnCallback) throws JSONException {
        // getInt and getLong throw JSONException when state or uid is missing, so no request is
        // made and no reply is sent.
        int state = object.getInt("state");

        NetRequest.request(act,
                UcenterFollow.Input.buildInput(object.getLong("uid"), state, ""),
                new NetRequest.ResponseListener<UcenterFollow>(){

                    @Override
                    public void onResponse(UcenterFollow response) {
                        // The server's followStatus is echoed as the result; for example, a
                        // followStatus of 1 produces {"result":1}.
                        String json = String.format("{\"result\":%d}", response.followStatus);
                        returnCallback.call(json);
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {
                        // Any network error replies -1.
                        returnCallback.call("{\"result\":-1}");
                    }
                });
    }
}
