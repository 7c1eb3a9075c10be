/*
 * Saves a question's answer or its collected state, sent from a web page, into the paper screen
 * hosting it. A PaperDetailActivity host gets the data directly: an answer goes as an AnswerRecord
 * to dataManager.updateAnswer, and collected state goes through saveUserCollected. A host whose
 * simple class name is "PaperDetailActivityNew" gets the data through PracticeLauncher instead.
 * After a save the page receives an empty JSON object; any other host, or params without tid, gets
 * no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.papers.PaperAnswerData;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import practice.bridge.PracticeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeWebAction extends WebAction {

    private static final String ACTION_SHARE_PARAM_TID = "tid";    //题目id
    private static final String ACTION_SHARE_PARAM_CHO = "choice";  //用户选择的答案
    /**
     * choice, rightAnswer and isRight must all be present for the answer path. Without them, the
     * call is treated as a change in collected state only.
     */
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    private static final String ACTION_SHARE_PARAM_BYU = "byUser";
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";
    private static final String ACTION_SHARE_PARAM_FAVID = "favId";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity component, JSONObject params, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{component, params, callback}, this, changeQuickRedirect, false, 14082, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // This test comes first, so a PaperDetailActivity instance never reaches the
            // name-based branch below.
            if (component instanceof PaperDetailActivity && params.has(ACTION_SHARE_PARAM_TID)) {
                String tid = params.getString(ACTION_SHARE_PARAM_TID);
                // Example: {"tid":"7","collected":1,"favId":"f"} lacks choice, so only collected
                // state 1 and favId "f" are saved for question 7.
                if (params.has(ACTION_SHARE_PARAM_CHO) && params.has(ACTION_SHARE_PARAM_RIG) && params.has(ACTION_SHARE_PARAM_ISR)) {
                    String cho = params.getString(ACTION_SHARE_PARAM_CHO);
                    String rig = params.getString(ACTION_SHARE_PARAM_RIG);
                    String isr = params.getString(ACTION_SHARE_PARAM_ISR);
                    // duration is read with getInt, so an answer without it throws JSONException.
                    // The catch below logs it, and nothing is saved or called back.
                    int duration = params.getInt(ACTION_SHARE_PARAM_DURATION);
                    // collected defaults to 0 and favId to an empty string when absent.
                    int collected = params.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = params.optString(ACTION_SHARE_PARAM_FAVID, "");
                    PaperDetailActivity paperActivity = (PaperDetailActivity) component;
                    boolean byUser = false;
                    if (params.has(ACTION_SHARE_PARAM_BYU)) {
                        // byUser becomes true only when the value's string form is "1".
                        byUser = params.getString(ACTION_SHARE_PARAM_BYU).equals("1") ? true : false;
                    }

                    PaperAnswerData.AnswerRecord record = new PaperAnswerData.AnswerRecord(tid, cho, rig,
                            isr, (long) duration, collected, favId);
                    // When a patch registered on PaperDetailActivity handles the record,
                    // updateAnswer is skipped here.
                    if (!PatchProxy.proxy(new Object[]{record}, paperActivity, PaperDetailActivity.changeQuickRedirect, false, 5384, new Class[]{PaperAnswerData.AnswerRecord.class}, Void.TYPE).isSupported) {
                        paperActivity.dataManager.updateAnswer(record);
                    }
                } else {
                    int collected = params.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = params.optString(ACTION_SHARE_PARAM_FAVID, "");
                    ((PaperDetailActivity) component).saveUserCollected(tid, collected, favId);
                }
                //成功后的回调
                if (callback != null) {
                    JSONObject jsonObject = new JSONObject();
                    callback.call(jsonObject);
                }
            } else if (component != null && component.getClass().getSimpleName().equals("PaperDetailActivityNew") && params.has(ACTION_SHARE_PARAM_TID)) {
                String tid = params.getString(ACTION_SHARE_PARAM_TID);
                if (params.has(ACTION_SHARE_PARAM_CHO) && params.has(ACTION_SHARE_PARAM_RIG) && params.has(ACTION_SHARE_PARAM_ISR)) {
                    String cho = params.getString(ACTION_SHARE_PARAM_CHO);
                    String rig = params.getString(ACTION_SHARE_PARAM_RIG);
                    String isr = params.getString(ACTION_SHARE_PARAM_ISR);
                    int duration = params.getInt(ACTION_SHARE_PARAM_DURATION);
                    int collected = params.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = params.optString(ACTION_SHARE_PARAM_FAVID, "");
                    boolean byUser = false;
                    if (params.has(ACTION_SHARE_PARAM_BYU)) {
                        byUser = params.getString(ACTION_SHARE_PARAM_BYU).equals("1") ? true : false;
                    }
                    // The answer fields go to PracticeLauncher together with the activity, rather
                    // than to a field of the host.
                    PracticeLauncher.saveAnswer(component, tid, cho, rig, isr, duration, byUser, collected, favId);
                } else {
                    int collected = params.optInt(ACTION_SHARE_PARAM_COLLECTED, 0);
                    String favId = params.optString(ACTION_SHARE_PARAM_FAVID, "");
                    PracticeLauncher.saveCollected(component, tid, collected, favId);
                }
                //成功后的回调
                if (callback != null) {
                    JSONObject jsonObject = new JSONObject();
                    callback.call(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
