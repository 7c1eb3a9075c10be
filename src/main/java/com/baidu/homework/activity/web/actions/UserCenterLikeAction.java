/*
 * Likes or unlikes an article and reports the outcome to the page. For type pgc it sends the
 * numeric articleId through the feed favor model. For teacher it sends the articleId as text
 * through the study-circle favor model. Other types do nothing and never reply. The reply comes
 * later from the listeners: 1 when res is true, and 0 when it is false or the request fails.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Feedarticleaddfavor;
import com.baidu.homework.common.net.model.v1.Studycircleaddarticlefavor;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心点赞
 *
 */
@FeAction(name = "UserCenterLikeAction")
public class UserCenterLikeAction extends WebAction {

    @Override
    public void onAction(Activity act, JSONObject object, final HybridWebView.JsCallback returnCallback) throws JSONException {
        // A missing state or type makes the throwing getters raise JSONException before any
        // request is built.
        int state = object.getInt("state");
        String type = object.getString("type");

        if ("pgc".equals(type)) {
            NetRequest.request(act,
                    Feedarticleaddfavor.Input.buildInput(object.getInt("articleId"), state, ""),
                    new NetRequest.ResponseListener<Feedarticleaddfavor>() {
                        @Override
                        public void onResponse(Feedarticleaddfavor response) {
                            // When the response is null, neither branch replies, leaving the page
                            // without a result.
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
                            // Network errors are reported as 0, the same value as a refused like,
                            // so the page cannot tell them apart.
                            returnCallback.call("{\"result\":0}");

                        }
                    });

        }else if ("teacher".equals(type)) {
            NetRequest.request(act,
                    Studycircleaddarticlefavor.Input.buildInput(object.getString("articleId"), state, ""),
                    new NetRequest.ResponseListener<Studycircleaddarticlefavor>() {
                        @Override
                        public void onResponse(Studycircleaddarticlefavor response) {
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
