/*
 * Bridges page-level operations to the hosting activity: each method checks the Activity's
 * concrete type and forwards the call to PaperDetailActivityNew, or in one case
 * DralaTorBaseActivityNew, doing nothing when the activity is null or of another type.
 * getAnswerJsonByTid is the one method that returns data, packing the stored UserAnswer for a
 * question id into a JSONObject under the ACTION_SHARE_PARAM_* keys. Every method except
 * getWebSourceId starts with a PatchProxy.proxy guard that short-circuits with the hook's result
 * when isSupported is true.
 */
package com.dradenor.practice.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.paper_result.DralaTorBaseActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateHandler_Impl implements OperateHandler {
    /**
     * Key names of the answer JSON built in getAnswerJsonByTid; changing one changes the keys its
     * reader receives.
     */
    private static final String ACTION_SHARE_PARAM_CHO = "choice";
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";
    private static final String ACTION_SHARE_PARAM_FAVID = "favId";
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    private static final String ACTION_SHARE_PARAM_TID = "tid";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dradenor.practice.wrapper.OperateHandler
    public int getWebSourceId() {
        // Returns the same fixed value on every call.
        return 199;
    }

    @Override // com.dradenor.practice.wrapper.OperateHandler
    public JSONObject getAnswerJsonByTid(Activity activity, String tid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, tid}, this, changeQuickRedirect, false, 51840, new Class[]{Activity.class, String.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        // Any other activity type, or null, falls through to return null.
        if (activity != null && (activity instanceof PaperDetailActivityNew)) {
            try {
                PaperDetailDataManager.UserAnswer userAnswer = ((PaperDetailActivityNew) activity).getUserAnswer(tid);
                // The short form is used when there is no stored answer, or when the answer has
                // neither a choice nor a collected flag; for example choice "" with collected 0
                // gives the short form, while choice "" with collected 1 gives the full form.
                if (userAnswer == null || (TextUtils.isEmpty(userAnswer.choice) && userAnswer.collected == 0)) {
                    JSONObject jSONObject = new JSONObject();
                    // tid and isRight are written only when an answer object exists, so a missing
                    // answer yields JSON without those keys.
                    if (userAnswer != null) {
                        jSONObject.put(ACTION_SHARE_PARAM_TID, userAnswer.id);
                        jSONObject.put(ACTION_SHARE_PARAM_ISR, userAnswer.isRight);
                    }
                    // isLookup and sdkint are written as the strings "1"/"0" and "0", not as
                    // numbers.
                    jSONObject.put("isLookup", ((PaperDetailActivityNew) activity).isLookUp() ? "1" : "0");
                    // In this form collected and favId are always 0 and an empty string, whatever
                    // the stored answer holds.
                    jSONObject.put(ACTION_SHARE_PARAM_COLLECTED, 0);
                    jSONObject.put(ACTION_SHARE_PARAM_FAVID, "");
                    // The cuid is URL-encoded before it goes into the JSON.
                    jSONObject.put("cuid", StringUtils.urlEncode(PracticeBaseUtil.getCuid()));
                    jSONObject.put("sdkint", "0");
                    return jSONObject;
                }
                // Full form: every stored answer field plus the same cuid, isLookup and sdkint
                // entries as the short form.
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(ACTION_SHARE_PARAM_TID, userAnswer.id);
                jSONObject2.put(ACTION_SHARE_PARAM_CHO, userAnswer.choice);
                jSONObject2.put(ACTION_SHARE_PARAM_RIG, userAnswer.rightAnswer);
                jSONObject2.put(ACTION_SHARE_PARAM_ISR, userAnswer.isRight);
                jSONObject2.put(ACTION_SHARE_PARAM_DURATION, userAnswer.duration);
                jSONObject2.put(ACTION_SHARE_PARAM_COLLECTED, userAnswer.collected);
                jSONObject2.put(ACTION_SHARE_PARAM_FAVID, userAnswer.favId);
                jSONObject2.put("cuid", StringUtils.urlEncode(PracticeBaseUtil.getCuid()));
                jSONObject2.put("isLookup", ((PaperDetailActivityNew) activity).isLookUp() ? "1" : "0");
                jSONObject2.put("sdkint", "0");
                return jSONObject2;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override // com.dradenor.practice.wrapper.OperateHandler
    public void nextPage(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 51838, new Class[]{Activity.class}, Void.TYPE).isSupported && activity != null && (activity instanceof PaperDetailActivityNew)) {
            ((PaperDetailActivityNew) activity).nextPage();
        }
    }

    @Override // com.dradenor.practice.wrapper.OperateHandler
    public void orientSubject(Activity activity, int subjectId) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(subjectId)}, this, changeQuickRedirect, false, 51839, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported && activity != null && (activity instanceof PaperDetailActivityNew)) {
            ((PaperDetailActivityNew) activity).orientSubject(subjectId);
        }
    }

    @Override // com.dradenor.practice.wrapper.OperateHandler
    public void saveUserAnswer(Activity activity, String tid, String userChoice, String rightAnswer, String answerType, long duration, boolean isRight, int collected, String favId) {
        // The boolean is boxed as a Byte 1 or 0 in the proxy arguments while its class entry stays
        // Boolean.TYPE; a new UserAnswer is then built from all the arguments and handed to the
        // activity in one call.
        if (!PatchProxy.proxy(new Object[]{activity, tid, userChoice, rightAnswer, answerType, new Long(duration), new Byte(isRight ? (byte) 1 : (byte) 0), new Integer(collected), favId}, this, changeQuickRedirect, false, 51841, new Class[]{Activity.class, String.class, String.class, String.class, String.class, Long.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported && activity != null && (activity instanceof PaperDetailActivityNew)) {
            ((PaperDetailActivityNew) activity).saveUserAnswer(new PaperDetailDataManager.UserAnswer(tid, userChoice, rightAnswer, answerType, duration, isRight, collected, favId));
        }
    }

    @Override // com.dradenor.practice.wrapper.OperateHandler
    public void saveUserCollected(Activity activity, String tid, int collected, String favId) {
        // Forwards only the collected state and favId for tid, leaving the rest of the stored
        // answer to the activity.
        if (!PatchProxy.proxy(new Object[]{activity, tid, new Integer(collected), favId}, this, changeQuickRedirect, false, 51842, new Class[]{Activity.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported && activity != null && (activity instanceof PaperDetailActivityNew)) {
            ((PaperDetailActivityNew) activity).saveUserCollected(tid, collected, favId);
        }
    }

    /**
     * Unlike the other methods, this targets DralaTorBaseActivityNew, so a detail activity is
     * ignored here.
     */
    @Override // com.dradenor.practice.wrapper.OperateHandler
    public void showDownloadBtn(Activity activity, int qid, String downloadUrl, String fileName) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(qid), downloadUrl, fileName}, this, changeQuickRedirect, false, 51843, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported && activity != null && (activity instanceof DralaTorBaseActivityNew)) {
            ((DralaTorBaseActivityNew) activity).showDownloadBtn(qid, downloadUrl, fileName);
        }
    }
}
