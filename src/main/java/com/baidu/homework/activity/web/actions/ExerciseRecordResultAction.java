/*
 * Opens a result or paper screen for an exercise record sent by the page. onAction reads type,
 * finish, examId and displayUrl, with type and finish defaulting to 1 when absent. For type 1 with
 * finish 1, and for any type other than 1, it calls jumpToResult with a non-empty displayUrl. For
 * type 1 with any other finish it reopens the paper by examId, subject to
 * PaperEntryHelper.checkJumpInterval. jumpToResult then picks the result activity by type.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.activity.search.core.StrengthenExerciseResultActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "exerciseRecordResult")
public class ExerciseRecordResultAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This extra is set to true only on the intents that jumpToResult builds for types 0 and 2.
     */
    public static final String INPUT_FROM_RESULT = "INPUT_FROM_RESULT";
    private final String TYPE = "type";
    private final String FINISH = "finish";
    private final String EXAM_ID = "examId";
    private final String DISPLAY_URL = "displayUrl";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                            HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this,
                changeQuickRedirect, false, 13884,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (null == jsonObject) {
            return;
        }

        int type = jsonObject.optInt(TYPE, 1);
        int finish = jsonObject.optInt(FINISH, 1);
        String examId = jsonObject.optString(EXAM_ID);
        String displayUrl = jsonObject.optString(DISPLAY_URL);
        if (type == 1) {
            if (finish == 1) {
                if (!TextUtils.isEmpty(displayUrl)) {
                    jumpToResult(activity, displayUrl, type, examId);
                }
            } else {
                // examId must be non-empty and checkJumpInterval must allow the jump, otherwise
                // nothing opens.
                if (!TextUtils.isEmpty(examId) && PaperEntryHelper.checkJumpInterval()) {
                    Intent intent = PaperDetailActivity.createIntent(activity, examId, 104);
                    activity.startActivity(intent);
                }
            }
        } else {
            // For example, type 2 with a displayUrl opens StrengthenExerciseResultActivity
            // whatever finish holds.
            if (!TextUtils.isEmpty(displayUrl)) {
                jumpToResult(activity, displayUrl, type, examId);
            }
        }
    }

    private void jumpToResult(Activity activity, String displayUrl, int type, String examId) {
        if (PatchProxy.proxy(new Object[]{activity, displayUrl, type, examId}, this,
                changeQuickRedirect, false, 13885,
                new Class[]{Activity.class, String.class, int.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        Intent intent = null;
        // Types 0 and 2 build an intent that is started below with INPUT_FROM_RESULT. Type 1
        // starts NormalDralaTorActivity at once without that extra. Any other type opens nothing.
        switch (type) {
            case 0: {
                intent = ExerciseResultPageActivity.createIntent(activity, displayUrl,
                        3, false, 0,
                        true, examId);
            }
            break;
            case 1: {
                // Sets the static PaperDetailActivity.defaultSourceId to 104 before starting the
                // result screen, and the value stays set for any later reader.
                PaperDetailActivity.defaultSourceId = 104;
                activity.startActivity(NormalDralaTorActivity.createIntent(activity, displayUrl));
            }
            break;
            case 2: {
                intent = StrengthenExerciseResultActivity.createIntent(activity, displayUrl);
            }
            break;
            default:
                break;
        }

        if (intent != null) {
            intent.putExtra(INPUT_FROM_RESULT, true);
            activity.startActivity(intent);
        }
    }
}
