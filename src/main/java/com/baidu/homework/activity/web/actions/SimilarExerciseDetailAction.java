/*
 * Opens the similar-exercise detail screen with an exam id, a tid and an index taken from the web
 * page's JSON.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.notebook.SimilarDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SimilarExerciseDetailAction extends WebAction {

    private static final String EXAM_ID = "examId";
    private static final String T_ID = "tid";
    private static final String INDEX = "index";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed values live in instance fields, so a key missing from a call leaves whatever the
     * field held before. On a fresh instance that is null or 0.
     */
    private String examId;
    private String tid;
    private int index;


    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14248, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A JSONException, for example from a non-numeric index, stops the reads at that key.
        // Fields read before it keep their new values and the screen still opens.
        try {
            if (jsonObject.has(EXAM_ID)) {
                examId = jsonObject.getString(EXAM_ID);
            }
            if (jsonObject.has(T_ID)) {
                tid = jsonObject.getString(T_ID);
            }
            if (jsonObject.has(INDEX)) {
                index = jsonObject.getInt(INDEX);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.startActivity(SimilarDetailActivity.createIntent(activity, tid, examId, index));
    }
}
