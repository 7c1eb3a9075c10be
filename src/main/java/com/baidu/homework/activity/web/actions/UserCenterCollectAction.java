/*
 * Adds or removes a collection entry for an article and tells the page whether it worked. The type
 * field picks the request: pgc sends an integer articleId through one model, and teacher sends it
 * as a string through another. Any other type sends nothing and never replies. Both branches reply
 * later from their listeners, with 1 on success and 0 when res is false or the request fails.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AddCancelCollect;
import com.baidu.homework.common.net.model.v1.Feedarticlecollect;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心收藏
 *
 */
@FeAction(name = "UserCenterCollectAction")
public class UserCenterCollectAction extends WebAction{

    /**
     * Both fields are overwritten by each call, so they only hold the values from the most recent
     * request.
     */
    private Activity activity;
    HybridWebView.JsCallback returnCallback;

    @Override
    public void onAction(Activity act, JSONObject object, final HybridWebView.JsCallback returnCallback) throws JSONException {
        this.returnCallback = returnCallback;
        this.activity = act;
        // state and type are read with the throwing getters, so a missing key aborts with
        // JSONException before any request is built.
        int state = object.getInt("state");
        String type = object.getString("type");

        if ("pgc".equals(type)) {
            NetRequest.request(act,
                    Feedarticlecollect.Input.buildInput(object.getInt("articleId"), state, ""),
                    new NetRequest.ResponseListener<Feedarticlecollect>() {
                        @Override
                        public void onResponse(Feedarticlecollect response) {
                            // A null response produces no reply, so the page's callback is never
                            // called for that request.
                            if (response != null) {
                                if (response.res) {
                                    returnCallback.call("{\"result\":1}");
                                } else {
                                    returnCallback.call("{\"result\":0}");
                                }
                            }
                        }
                    },
                    new NetRequest.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetException error) {
                            returnCallback.call("{\"result\":0}");

                        }
                    });
        }else if ("teacher".equals(type)){
            NetRequest.request(act,
                    AddCancelCollect.Input.buildInput(object.getString("articleId"), state, ""),
                    new NetRequest.ResponseListener<AddCancelCollect>() {
                        @Override
                        public void onResponse(AddCancelCollect response) {
                            if (response != null) {
                                if (response.res) {
                                    returnCallback.call("{\"result\":1}");
                                } else {
                                    returnCallback.call("{\"result\":0}");
                                }
                            }
                        }
                    },
                    new NetRequest.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetException error) {
                            returnCallback.call("{\"result\":0}");

                        }
                    });
        }
    }
}
