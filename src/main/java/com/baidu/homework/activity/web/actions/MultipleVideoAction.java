/*
 * Starts a video player from a web page's JSON request and, once the player returns, reports the
 * played time back to the page. onAction keeps the page's callback in a field and launches the
 * player for a result; onActivityResult matches the request code, syncs cookies for a logged-in
 * user and answers that kept callback. Since the field is overwritten on each request, only the
 * latest request's callback gets the answer.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CookieStore;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.SearchAnalytics;
import com.baidu.homework.common.video.multiple.VideoPlayerActivity;
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference;
import com.baidu.homework.common.video.multiple.model.MultipleVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多倍速播放器的Action
 */
public class MultipleVideoAction extends WebAction {
    /**
     * Ties the result seen in onActivityResult to the player started in onAction.
     */
    private static final int REQUEST_CODE_VIDEO = 1000;
    /**
     * Set on every onAction call, even when no player is launched.
     */
    public HybridWebView.JsCallback mReturnCallback;
    public static final String ACTION_VIDEO_URL = "url";

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        // When the patch proxy reports the call as handled, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 11762, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mReturnCallback = returnCallback;
        // Requests without a "url" key do nothing beyond storing the callback.
        if (jsonObject.has(ACTION_VIDEO_URL)) {
            // The whole request object is mapped onto the bean, so other keys fill its matching
            // fields.
            MultipleVideoBean multipleVideoBean = JSON.parseObject(jsonObject.toString(), MultipleVideoBean.class);
            // An encrypted video without a play key is dropped and the page gets no reply.
            if (multipleVideoBean.getEncryption() && TextUtils.isEmpty(multipleVideoBean.getVideoPlayKey())) {
                return;
            }
            activity.startActivityForResult(VideoPlayerActivity.createIntent(activity, multipleVideoBean), REQUEST_CODE_VIDEO);
            //搜索页打开视频时记录统计
            if (activity instanceof DraroLioActivity) {
                // These static analytics fields are set just before recording so the event picks
                // them up.
                SearchAnalytics.searchType = 1;
                SearchAnalytics.sourceType = 7;
                DraroLioActivity activity1 = (DraroLioActivity) activity;
                SearchAnalytics.recordEvent(activity1.getSearchId(), activity1.getSearchIndex());
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 11763, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Other request codes, or a missing callback, get only the base handling.
        if (requestCode == REQUEST_CODE_VIDEO && mReturnCallback != null) {
            try {
                //已登录时，同步cookie
                if (LoginManager.getInstance().isLogin()) {
                    CookieStore.syncCookie(webView.getUrl());
                }
                // The play time comes from preferences, not the result intent, so it relies on the
                // player having saved it under this key.
                int playedTime = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_VIDEO_PLAY_TIME);
                mReturnCallback.call(new JSONObject().put("playedTime", playedTime));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
