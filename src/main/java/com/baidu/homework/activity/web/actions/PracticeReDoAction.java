/*
 * Handles a page's redo request by choosing an outcome from the host activity and its
 * INPUT_FROM_PAPER extra. When the page was opened from a paper, it sets RESULT_OK with redo
 * extras for the opener and, for type 1, finishes. Otherwise it opens the paper itself: a
 * NormalDralaTorActivityNew host goes through PracticeLauncher with a PaperDataBean, while result
 * and web pages open PaperDetailActivity, and only for type 1. In both open paths
 * PaperEntryHelper.checkJumpInterval gates the launch but not the finish.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;
import practice.bridge.PracticeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "practiceReDo")
public class PracticeReDoAction extends WebAction {
    private static final String ACTION_PARAM_TYPE = "type";//选填
    public static final int TYPE_PAPER = 1;//type为1执行下面逻辑
    private static final String ACTION_SHARE_PARAM_EXAM_ID = "examId";
    private static final String PAPER_TYPE = "paperType";
    private static final String PAPER_EXTRA = "extra";


    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        // Type defaults to 1 when the key is absent; a present but non-numeric value makes optInt
        // return 0, which matches no branch that checks for 1.
        int type = 1;
        if (input.has(ACTION_PARAM_TYPE)) {
            type = input.optInt(ACTION_PARAM_TYPE);
        }
        // Result pages and web pages take the else branch. Of all other activities, only one whose
        // simple class name is "NormalDralaTorActivityNew" is handled, matched by name; any
        // other activity does nothing.
        if (!(activity instanceof NormalDralaTorActivity) && !(activity instanceof ZybWebActivity)) {
            if (activity != null && activity.getClass().getSimpleName().equals("NormalDralaTorActivityNew")) {
                Intent intent = activity.getIntent();
                if (intent != null && intent.getBooleanExtra("INPUT_FROM_PAPER", false)) {
                    // hand the redo request back to the page that opened this one
                    Intent in = new Intent();
                    in.putExtra("SUBJECT_PAGE", 0);
                    in.putExtra("INPUT_RE_DO", true);
                    // The type is passed through as given; for a value other than 1 the result is
                    // set but the activity stays open, so the opener receives it only when this
                    // page closes later.
                    in.putExtra("INPUT_PAPER_TYPE", type);
                    if (input.has(ACTION_SHARE_PARAM_EXAM_ID)) {
                        in.putExtra("INPUT_EXAM_ID", input.optString(ACTION_SHARE_PARAM_EXAM_ID));
                    }
                    activity.setResult(Activity.RESULT_OK, in);
                    if (type == TYPE_PAPER) {
                        activity.finish();
                    }
                } else {
                    if (input.has(ACTION_SHARE_PARAM_EXAM_ID)) {
                        String examId = input.optString(ACTION_SHARE_PARAM_EXAM_ID);
                        // A missing paperType becomes 0 and a missing extra becomes an empty
                        // string; the type field plays no part in this launch.
                        int paperType = input.optInt(PAPER_TYPE);
                        String extra = input.optString(PAPER_EXTRA);

                        // When the interval check fails the launch is skipped, but the activity
                        // still finishes.
                        if (PaperEntryHelper.checkJumpInterval()) {
                            PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(examId).setmType(paperType).setExtra(extra).build());
                        }
                        activity.finish();
                    }
                }
            }
        } else {
            Intent intent = activity.getIntent();
            if (intent != null && intent.getBooleanExtra("INPUT_FROM_PAPER", false)) {
                // hand the redo request back to the page that opened this one
                Intent in = new Intent();
                in.putExtra("SUBJECT_PAGE", 0);
                in.putExtra("INPUT_RE_DO", true);
                in.putExtra("INPUT_PAPER_TYPE", type);
                if (input.has(ACTION_SHARE_PARAM_EXAM_ID)) {
                    in.putExtra("INPUT_EXAM_ID", input.optString(ACTION_SHARE_PARAM_EXAM_ID));
                }
                activity.setResult(Activity.RESULT_OK, in);

                if (type == TYPE_PAPER) {
                    // A result page releases its web view before finishing; a web page only
                    // finishes.
                    if (activity instanceof NormalDralaTorActivity) {
                        ((NormalDralaTorActivity) activity).releaseWebView();
                    }
                    activity.finish();
                }
            } else {
                if (input.has(ACTION_SHARE_PARAM_EXAM_ID)) {
                    String examId = input.optString(ACTION_SHARE_PARAM_EXAM_ID);
                    // Without an examId, or with a type other than 1, this branch does nothing.
                    if (type == TYPE_PAPER) {
                        if (PaperEntryHelper.checkJumpInterval()) {
                            // PaperDetailActivity is opened with the examId and a fixed 104.
                            activity.startActivity(PaperDetailActivity.createIntent(activity, examId, 104));
                        }

                        if (activity instanceof NormalDralaTorActivity) {
                            ((NormalDralaTorActivity) activity).releaseWebView();
                        }
                        activity.finish();
                    }
                }
            }
        }
    }
}
