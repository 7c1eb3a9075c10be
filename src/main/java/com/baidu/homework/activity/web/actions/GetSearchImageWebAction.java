/*
 * Web action "askResultGetPic" answers the page at once with the image bytes returned by
 * FeSearchActivity.getImageData, encoded as Base64, plus the current camera orientation.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.util.Base64;

import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.common.camera.CameraSettings;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "askResultGetPic")
public class GetSearchImageWebAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {
        JSONObject object = new JSONObject();

        // NO_WRAP keeps the Base64 text on one line with no line breaks inside the JSON value.
        returnCallback.call(object.put("result", Base64.encodeToString(FeSearchActivity.getImageData(), Base64.NO_WRAP)).put("cameraOrientation", CameraSettings.orientation));
    }
}
