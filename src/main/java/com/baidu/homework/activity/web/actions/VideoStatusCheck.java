/*
 * Sets the static needReload flag on the video player activity to true. The page's arguments are
 * ignored and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.video.multiple.VideoPlayerActivity;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "videoStatusCheck")
public class VideoStatusCheck extends WebAction {

    @Override
    public void onAction(Activity act, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
        VideoPlayerActivity.needReload = true;
    }
}
