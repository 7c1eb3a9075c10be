/*
 * Web action "askResultTakePicAgain" reads "recSid" and "sid" from the page arguments and passes
 * them to FudaoPicSearchHelper.requestRetake together with a Runnable. When the helper runs it,
 * the camera reopens on a FeSearchActivity host. The page's JS callback is never invoked.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.fudao.helper.FudaoPicSearchHelper;
import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.common.camera.CameraTimeRecorder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "askResultTakePicAgain")
public class ReDraroLioAction extends WebAction {
    private static final String KEY_RECSID = "recSid";
    private static final String KEY_SID = "sid";

    @Override
    public void onAction(final Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {
        String recSid = args.optString(KEY_RECSID);
        String sid = args.optString(KEY_SID);

        FudaoPicSearchHelper.getInstance().requestRetake(activity, recSid, sid, new Runnable() {
            @Override
            public void run() {
                // The Runnable may run after the activity has started closing, and in that case
                // opening the camera is skipped.
                if (activity.isFinishing()) {
                    return;
                }

                if (activity instanceof FeSearchActivity) {
                    // The timer is reset just before the camera opens, so timing for the retake
                    // starts now.
                    CameraTimeRecorder.getInstance().setStartTime(System.currentTimeMillis());
                    ((FeSearchActivity) activity).openCamera();
                }

            }
        });
    }
}
