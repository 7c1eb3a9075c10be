/*
 * Relays an answer submitted in the "NewOralCalculateSubmitAnswer" request to the hosting
 * PracticeMainActivity. onAction reads and defaults the fields and logs the raw parameters, then
 * notifySubmitAnswer calls onAnswerSubmit, but only when the host is a PracticeMainActivity.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;

import diagnostics.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(
        name = "NewOralCalculateSubmitAnswer"
)
public class OralCalculateHandWriteSubmitAnswerAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OralCalculateHandWriteSubmitAnswerAction() {
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50338, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            String curResult = params.optString("answer");
            int correct = params.optInt("correct", 0);
            // skip is true only for the exact value 1; 0, a missing key or any other number count
            // as not skipped.
            boolean skip = params.optInt("skip", 0) == 1;
            // optLong and optInt return 0 for missing or unparsable values, so totalTime and
            // needDelayConfirm default to 0.
            long totalTime = params.optLong("totalTime");
            String playName = params.optString("playName");
            int needDelayConfirm = params.optInt("needDelayConfirm");
            // index is required: getInt throws JSONException when it is missing, ending the action
            // before anything is logged or sent.
            int index = params.getInt("index");
            // -1 stands for "not given", so an explicit -1 from the page is replaced as well and
            // never passed on.
            int delayTime = params.optInt("delayTime", -1);
            // Fall back to a 600 ms delay when none is given
            if (delayTime == -1) {
                delayTime = 600;
            }

            Logger2.forTag("NewOralCalculateSubmitAnswer").debug(params.toString());
            // Ensures onAnswerSubmit never receives a null answer.
            if (curResult == null) {
                curResult = "";
            }

            this.notifySubmitAnswer(context, curResult, correct, index, delayTime, skip, totalTime, playName, needDelayConfirm);
        }
    }

    private void notifySubmitAnswer(Activity context, String curResult, int correct, int index, int delayTime, boolean skip, long totalTime, String playName, int needDelayConfirm) {
        // The boolean skip travels in the redirect argument array as a Byte of 1 or 0, while the
        // type list still names Boolean.TYPE.
        if (!PatchProxy.proxy(new Object[]{context, curResult, correct, index, delayTime, new Byte((byte)(skip ? 1 : 0)), totalTime, playName, needDelayConfirm}, this, changeQuickRedirect, false, 50339, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Long.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Any other host activity drops the answer without notice.
            if (context instanceof PracticeMainActivity) {
                ((PracticeMainActivity)context).onAnswerSubmit(curResult, correct, index, delayTime, skip, totalTime, playName, needDelayConfirm);
            }

        }
    }
}
