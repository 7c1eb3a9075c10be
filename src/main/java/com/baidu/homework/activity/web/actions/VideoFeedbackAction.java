/*
 * Records a video id that the page reports as having received feedback, appending it to a
 * comma-separated list kept in preferences. Ids already in the list are not added again, and
 * nothing is sent back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "didFeedBackVideoCache")
public class VideoFeedbackAction extends WebAction {

    private static final String ACTION_FEEDBACK_TAG  = "videoId";

    @Override
    public void onAction(Activity act, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
        String videoFeedbackTag = object.optString(ACTION_FEEDBACK_TAG);
        if (!TextUtils.isEmpty(videoFeedbackTag)) {
            // Only ids with exactly three underscore-separated parts are stored; for example,
            // a_b_c is kept, while a_b or a_b_c_d is ignored.
            String[] localTag = videoFeedbackTag.split("_");
            if (localTag.length == 3) {
                String localList = PreferenceUtils2.getString(MultiSpeedPlayerPreference.KEY_FEEDBACK_NEW_TAG);
                if (!TextUtils.isEmpty(localList)) {
                    // Both sides are wrapped in commas so that only a whole stored id counts
                    // as present and is not appended.
                    if (!("," + localList + ",").contains("," + videoFeedbackTag + ",")) {
                        PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_FEEDBACK_NEW_TAG,localList + "," + videoFeedbackTag);
                    }
                } else {
                    // With no stored list yet, the id becomes the whole list, with no leading
                    // comma.
                    PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_FEEDBACK_NEW_TAG,videoFeedbackTag);
                }
            }
        }
    }
}
