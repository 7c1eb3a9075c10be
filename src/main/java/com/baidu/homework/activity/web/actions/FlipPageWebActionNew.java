/*
 * Handles the page-flip request for the newer result, exercise-result and paper screens, which
 * onAction recognises by simple class name only. handleNormalResultNew either returns the page to
 * its caller or opens the paper through jumpToPaperFromResult. The paper handler forwards
 * next-page and go-to-subject requests to PracticeWrapperNew. The result and paper paths pass the
 * decoded page number on as sent, with no conversion to a zero-based index. Exceptions inside the
 * handlers are caught and printed in onAction, and the JavaScript callback is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.paper.util.PapersUtil;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class FlipPageWebActionNew extends WebAction {
    private static final String ACTION_SHARE_PARAM_TYPE = "type";
    private static final String ACTION_SHARE_PARAM_PAGE_NUM = "pageNum";
    private static final String ACTION_SHARE_PARAM_EXAM_ID = "examId";
    private static final String ACTION_SHARE_PARAM_NET_TYPE = "netType";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When the intent carries INPUT_FROM_PAPER true, it returns RESULT_OK with SUBJECT_PAGE set to
     * the page number as sent (for example "5" stays 5) and finishes. Otherwise it opens the paper
     * with default type 1 and the new-screen flag set. A missing, empty or non-digit pageNum does
     * nothing.
     */
    private void handleNormalResultNew(Activity activity, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13910, new Class[]{Activity.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
            String optString = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            if (TextUtils.isEmpty(optString) || !TextUtils.isDigitsOnly(optString)) {
                return;
            }
            Intent intent = activity.getIntent();
            if (intent == null || !intent.getBooleanExtra("INPUT_FROM_PAPER", false)) {
                jumpToPaperFromResult(activity, jsonObject, 1, true);
                return;
            }
            Intent intent2 = new Intent();
            intent2.putExtra("SUBJECT_PAGE", Integer.decode(optString).intValue());
            activity.setResult(-1, intent2);
            activity.finish();
        }
    }

    /**
     * Without INPUT_FROM_RESULT on the intent, a digit-only pageNum is handed to
     * PracticeResultWrapperNew.gotoPage unchanged.
     */
    private void handleExerciseResultNew(Activity activity, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13911, new Class[]{Activity.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra("INPUT_FROM_RESULT", false)) {
            if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
                String optString = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
                if (TextUtils.isEmpty(optString) || !TextUtils.isDigitsOnly(optString)) {
                    return;
                }
                PracticeResultWrapperNew.gotoPage(activity, NumberParseUtils.parseInt(optString));
                return;
            }
            return;
        }
        if (TextUtils.isEmpty("")) {
            return;
        }
        String optString2 = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
        int i = 0;
        try {
            if (!TextUtils.isEmpty(optString2)) {
                i = Integer.decode(optString2);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (PapersUtil.avoidFastClick()) {
            PracticeWrapperNew.fromTongBuPractice(activity, new PaperDataBeanBuilder("").setDifficulty(0).setFeFrom(1).setPageComeFrom("jieguo").setSubjectPos(i > 0 ? i - 1 : 0).setLookUp(true).build());
        }
    }

    private void handlePaperDetailNew(Activity activity, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13909, new Class[]{Activity.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A present type key decides alone: "next" goes to PracticeWrapperNew.nextPage, and any
        // other value returns without reading pageNum.
        if (jsonObject.has("type")) {
            String optString = jsonObject.optString("type");
            if (!TextUtils.isEmpty(optString) && optString.equals("next")) {
                PracticeWrapperNew.nextPage(activity);
                return;
            }
            return;
        }
        if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
            String optString2 = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            if (TextUtils.isEmpty(optString2) || !TextUtils.isDigitsOnly(optString2)) {
                return;
            }
            // The page number goes through unchanged, so "3" is passed as 3. A number beyond int
            // range throws NumberFormatException, which onAction catches.
            PracticeWrapperNew.orientSubject(activity, Integer.decode(optString2).intValue());
        }
    }

    /**
     * Requires the examId and pageNum keys and a non-empty examId. The type is resolved as
     * defaultType, then an integer type key, then netType unless it is absent or -1, and is passed
     * on as the paper type. For example, defaultType 1 with only type 4 gives 4.
     */
    private void jumpToPaperFromResult(Activity activity, JSONObject jsonObject, int defaultType, boolean isNewPage) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, new Integer(defaultType), new Byte(isNewPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13908, new Class[]{Activity.class, JSONObject.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!jsonObject.has(ACTION_SHARE_PARAM_EXAM_ID) || !jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
                return;
            }
            String optString = jsonObject.getString(ACTION_SHARE_PARAM_PAGE_NUM);
            String optString2 = jsonObject.optString(ACTION_SHARE_PARAM_EXAM_ID);
            if (TextUtils.isEmpty(optString2)) {
                return;
            }
            jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            defaultType = jsonObject.optInt(ACTION_SHARE_PARAM_TYPE, defaultType);
            try {
                int optInt = jsonObject.optInt(ACTION_SHARE_PARAM_NET_TYPE, -1);
                if (optInt != -1) {
                    defaultType = optInt;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The launch happens only when PracticeWrapperNew.useNew is set or isNewPage is true;
            // with both false the method returns having done nothing.
            int decode = Integer.decode(optString);
            if (PracticeWrapperNew.useNew || isNewPage) {
                // setSubjectPos receives the decoded page number directly, so pageNum "3" yields
                // position 3.
                PracticeWrapperNew.startActivity(activity, new PaperDataBeanBuilder(optString2).setSubjectPos(decode).setLookUp(true).setmType(defaultType).build());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13907, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Simple names are compared, so a class named NormalDralaTorActivityNew,
        // ExerciseResultPageActivityNew or PaperDetailActivityNew in any package matches. Any
        // other activity, or a null one, is ignored.
        try {
            if (activity != null && activity.getClass().getSimpleName().equals("NormalDralaTorActivityNew")) {
                handleNormalResultNew(activity, jsonObject);
            } else if (activity != null && activity.getClass().getSimpleName().equals("ExerciseResultPageActivityNew")) {
                handleExerciseResultNew(activity, jsonObject);
            } else if (activity == null || !activity.getClass().getSimpleName().equals("PaperDetailActivityNew")) {
            } else {
                handlePaperDetailNew(activity, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
