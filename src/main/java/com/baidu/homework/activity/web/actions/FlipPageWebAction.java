/*
 * Handles the page's page-flip request by routing it on the type of the hosting activity. Result
 * screens either hand a page back to their caller or open the paper at that page. Paper screens
 * jump to the next subject or to a given one, and a strengthen-exercise result screen returns the
 * page to its caller. onAction picks one private handler, and the result handlers fall through to
 * jumpToPaperFromResult when the matching intent flag is absent or present. On most paths pageNum
 * arrives as a string counted from 1 and becomes a zero-based index by subtracting one.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PaperRequestParams;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.activity.search.core.StrengthenExerciseResultActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.OperateHandler;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;
import practice.bridge.PracticeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public class FlipPageWebAction extends WebAction {
    /**
     * Keys read from the page's arguments. The type key is compared with "next" in the
     * paper-detail handlers but read as an integer paper type in jumpToPaperFromResult.
     */
    private static final String ACTION_SHARE_PARAM_TYPE = "type";
    private static final String ACTION_SHARE_PARAM_PAGE_NUM = "pageNum";
    private static final String ACTION_SHARE_PARAM_EXAM_ID = "examId";
    private static final String ACTION_SHARE_PARAM_NET_TYPE = "netType";
    private static final String PAPER_COME_FROM = "comeFrom";
    private static final String PAPER_TYPE = "paperType";
    private static final String PAPER_EXTRA = "extra";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for result screens. When the activity's intent carries INPUT_FROM_PAPER true, it
     * returns RESULT_OK with a zero-based SUBJECT_PAGE and finishes. Otherwise it opens the paper
     * through jumpToPaperFromResult with default type 1. A missing, empty or non-digit pageNum
     * does nothing.
     */
    private void handleNormalResult(Activity activity, JSONObject jsonObject, boolean isNewPage) {
        int subjectPage = 0;
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, new Byte(isNewPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13902, new Class[]{Activity.class, JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
                String optString = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
                if (!TextUtils.isEmpty(optString) && TextUtils.isDigitsOnly(optString)) {
                    Intent intent = activity.getIntent();
                    if (intent == null || !intent.getBooleanExtra("INPUT_FROM_PAPER", false)) {
                        jumpToPaperFromResult(activity, jsonObject, 1, isNewPage);
                        return;
                    }
                    Intent intent2 = new Intent();
                    // Example: pageNum "5" gives SUBJECT_PAGE 4, while "0" gives 0 because
                    // subjectPage keeps its initial value. A digit string beyond int range throws
                    // NumberFormatException, which is caught below.
                    int decode = Integer.decode(optString);
                    if (decode > 0) {
                        subjectPage = decode - 1;
                    }
                    intent2.putExtra("SUBJECT_PAGE", subjectPage);
                    // -1 is Activity.RESULT_OK.
                    activity.setResult(-1, intent2);
                    activity.finish();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the intent lacks INPUT_FROM_RESULT, a valid pageNum goes to returnToPage unchanged,
     * still counted from 1. With the flag set, it needs a non-empty inputExamId on the activity
     * and opens PaperDetailActivity at the zero-based subject. For example, pageNum "4" opens
     * index 3, and an empty or unparsable pageNum opens index 0.
     */
    private void handleExerciseResult(ExerciseResultPageActivity activity, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13903, new Class[]{ExerciseResultPageActivity.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra("INPUT_FROM_RESULT", false)) {
            if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
                String optString = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
                if (TextUtils.isEmpty(optString) || !TextUtils.isDigitsOnly(optString)) {
                    return;
                }
                activity.returnToPage(NumberParseUtils.parseInt(optString));
                return;
            }
            return;
        }
        if (TextUtils.isEmpty(activity.inputExamId)) {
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
        // checkJumpInterval gates the launch; when it returns false the request is simply dropped.
        if (PaperEntryHelper.checkJumpInterval()) {
            activity.startActivity(PaperDetailActivity.createFormatIntent(activity, PaperRequestParams.parse(activity.inputExamId), 109, 0, 1, "jieguo", i > 0 ? i - 1 : 0, 1, true));
        }
    }

    /**
     * With INPUT_FROM_RESULT set, it opens the paper through jumpToPaperFromResult with default
     * type 3 on the older paper screen. Otherwise a digit-only pageNum finishes the activity. A
     * positive pageNum first sets RESULT_OK with a zero-based returnPage, so "2" gives 1, while
     * "0" finishes without setting a result.
     */
    private void handelStrengthenExercise(Activity activity, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13905, new Class[]{Activity.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra("INPUT_FROM_RESULT", false)) {
            jumpToPaperFromResult(activity, jsonObject, 3, false);
            return;
        }
        if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
            int parseInt;
            String optString = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            if (!TextUtils.isEmpty(optString) && TextUtils.isDigitsOnly(optString)) {
                Intent intent2 = new Intent();
                try {
                    parseInt = NumberParseUtils.parseInt(optString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    parseInt = 0;
                }
                if (parseInt > 0) {
                    intent2.putExtra("returnPage", parseInt - 1);
                    activity.setResult(-1, intent2);
                }
                activity.finish();
            }
        }
    }

    private void handlePaperDetail(Activity activity, JSONObject jsonObject) {
        // Also returns when the activity is not a PaperDetailActivity, since the casts below
        // depend on it.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13904, new Class[]{Activity.class, JSONObject.class}, Void.TYPE).isSupported || !(activity instanceof PaperDetailActivity)) {
            return;
        }
        // A present type key decides alone: "next" advances one page, and any other value returns
        // without looking at pageNum.
        if (jsonObject.has("type")) {
            String optString = jsonObject.optString("type");
            if (!TextUtils.isEmpty(optString) && optString.equals("next")) {
                ((PaperDetailActivity) activity).nextPage();
                return;
            }
            return;
        }
        // pageNum is counted from 1 and passed to orientSubject minus one, so "3" selects index 2.
        // A number beyond int range throws NumberFormatException here, which onAction catches.
        if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
            String optString2 = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            if (TextUtils.isEmpty(optString2) || !TextUtils.isDigitsOnly(optString2)) {
                return;
            }
            ((PaperDetailActivity) activity).orientSubject(Integer.decode(optString2).intValue() - 1);
        }
    }

    /**
     * Takes the same request shape as handlePaperDetail, but forwards it to the static
     * PracticeLauncher.operateHandler instead of an activity method. Nothing happens when no
     * handler is set or the activity is null. Exceptions thrown by the handler are printed and
     * swallowed.
     */
    private void handlePaperDetailNew(Activity activity, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 13906, new Class[]{Activity.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (jsonObject.has("type")) {
            String optString = jsonObject.optString("type");
            // This check consults PracticeLauncher's hook, not this class's; when it reports the
            // call as supported, the handler is not called.
            if (!TextUtils.isEmpty(optString) && optString.equals("next")
                    && !PatchProxy.proxy(new Object[]{activity}, null, PracticeLauncher.changeQuickRedirect, true, 5815, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                // Forwards to the registered practice handler, if any
                OperateHandler handler = PracticeLauncher.operateHandler;
                if (handler != null && activity != null) {
                    try {
                        handler.nextPage(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            return;
        }
        if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
            String optString2 = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            if (TextUtils.isEmpty(optString2) || !TextUtils.isDigitsOnly(optString2)) {
                return;
            }
            // Example: pageNum "6" gives subject index 5.
            int subjectIndex = Integer.decode(optString2).intValue() - 1;
            if (!PatchProxy.proxy(new Object[]{activity, new Integer(subjectIndex)}, null, PracticeLauncher.changeQuickRedirect, true, 5816, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                OperateHandler handler = PracticeLauncher.operateHandler;
                if (handler != null && activity != null) {
                    try {
                        handler.orientSubject(activity, subjectIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Opens the paper named by examId at the page given by pageNum. Both keys must be present and
     * examId must be non-empty, or nothing happens. The page becomes a zero-based position, and
     * values of 0 or less map to 0.
     */
    private void jumpToPaperFromResult(Activity activity, JSONObject jsonObject, int defaultType, boolean isNewPage) {
        int i = 0;
        Object[] objArr = {activity, jsonObject, new Integer(defaultType), new Byte(isNewPage ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 13901, new Class[]{Activity.class, JSONObject.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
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
            String pageNumText = jsonObject.optString(ACTION_SHARE_PARAM_PAGE_NUM);
            // The paper type starts as defaultType, is replaced by an integer type key when
            // present, and then by netType unless netType is absent or -1. For example,
            // defaultType 1 with type 2 and netType 5 ends as 5. Only the older-screen intent
            // below receives this value.
            defaultType = jsonObject.optInt(ACTION_SHARE_PARAM_TYPE, defaultType);
            try {
                int optInt = jsonObject.optInt(ACTION_SHARE_PARAM_NET_TYPE, -1);
                if (optInt != -1) {
                    defaultType = optInt;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getString returns the value as text, so a non-numeric pageNum makes Integer.decode
            // throw NumberFormatException. That is not a JSONException, so it reaches onAction's
            // catch.
            int decode = Integer.decode(optString);
            if (isNewPage) {
                // The new screen takes its own inputs: comeFrom defaults to "jieguo", paperType to
                // 0 and extra to an empty string.
                String optString3 = jsonObject.optString(PAPER_COME_FROM, "jieguo");
                int optInt2 = jsonObject.optInt(PAPER_TYPE);
                String optString4 = jsonObject.optString(PAPER_EXTRA);
                if (decode > 0) {
                    i = decode - 1;
                }
                PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(optString2).setSubjectPos(i).setLookUp(true).setmType(optInt2).setExtra(optString4).setPageComeFrom(optString3).build());
                return;
            }
            Intent createSubjectIntent = PaperDetailActivity.createSubjectIntent(activity, optString2, decode > 0 ? decode - 1 : 0, true, pageNumText, defaultType, PaperDetailActivity.defaultSourceId, 0);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing paper screen in the
            // task rather than stacking a new one on top.
            createSubjectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (PaperEntryHelper.checkJumpInterval()) {
                activity.startActivity(createSubjectIntent);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        // When PatchProxy reports the call as supported, the redirect has handled it and the body
        // is skipped; every method here starts with the same check.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13900, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // NormalDralaTorActivity and ZybWebActivity both take the older result path. Every
            // other activity is tried in the order below, the first match wins, and an unmatched
            // or null activity gets no action.
            if (!(activity instanceof NormalDralaTorActivity) && !(activity instanceof ZybWebActivity)) {
                // The newer screens are matched by simple class name, so a class with that name in
                // any package matches, and renaming one silently stops its routing.
                if (activity != null && activity.getClass().getSimpleName().equals("NormalDralaTorActivityNew")) {
                    handleNormalResult(activity, jsonObject, true);
                    return;
                }
                if (activity != null && (activity instanceof ExerciseResultPageActivity)) {
                    handleExerciseResult((ExerciseResultPageActivity) activity, jsonObject);
                    return;
                }
                if (activity != null && (activity instanceof PaperDetailActivity)) {
                    handlePaperDetail(activity, jsonObject);
                    return;
                }
                if (activity != null && activity.getClass().getSimpleName().equals("PaperDetailActivityNew")) {
                    handlePaperDetailNew(activity, jsonObject);
                    return;
                } else if (activity == null || !(activity instanceof StrengthenExerciseResultActivity)) {
                    return;
                } else {
                    handelStrengthenExercise(activity, jsonObject);
                    return;
                }
            }
            handleNormalResult(activity, jsonObject, false);
        } catch (Exception e) {
            // Any exception from the handlers, including NumberFormatException, ends here as a
            // printed stack trace. The page gets no signal of failure, since this action never
            // invokes jsCallback.
            e.printStackTrace();
        }
    }
}
