/*
 * Handles the web page's didFeedBackVideoCache call by adding the given video id to a
 * comma-separated list in preferences, skipping ids already present.
 */
package com.dradenor.sdk.player.ui.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.dradenor.annotation.FeAction;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "didFeedBackVideoCache")
public class VideoFeedbackAction extends WebAction {
    private static final String ACTION_FEEDBACK_TAG = "videoId";

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        String videoId = params.optString(ACTION_FEEDBACK_TAG);
        // Only ids with exactly three underscore-separated parts are kept, such as "a_b_c"; "a_b"
        // is ignored.
        if (!TextUtils.isEmpty(videoId) && videoId.split("_").length == 3) {
            String videoIdArr = PreferenceUtils2.getString(PlayerPreference.KEY_FEEDBACK_NEW_TAG);
            if (!TextUtils.isEmpty(videoIdArr)) {
                // Wrapping both sides in commas matches whole entries only, so "1_2_3" is not
                // found inside "11_2_3"; with "1_2_3" stored, "4_5_6" gives "1_2_3,4_5_6".
                if (!("," + videoIdArr + ",").contains("," + videoId + ",")) {
                    videoId = videoIdArr + "," + videoId;
                } else {
                    return;
                }
            }
            PreferenceUtils2.setString(PlayerPreference.KEY_FEEDBACK_NEW_TAG, videoId);
        }
    }
}
