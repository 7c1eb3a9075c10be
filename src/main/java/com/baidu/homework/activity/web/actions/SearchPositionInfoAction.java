/*
 * Records where the question and answer sit on the current search result page. It reads four
 * integer offsets from the request, packs them into a ScrollSnapshot and stores the snapshot's
 * string form in SearchAnalyseLogger.categoryMap under the current pageIndex. A later call for the
 * same page index overwrites the stored entry. No reply is sent to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "searchPositionInfo")
public class SearchPositionInfoAction extends WebAction{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String QUESTION_START = "questionTop",
                                QUESTION_END = "questionBottom",
                                ANSWER_START = "answerTop",
                                ANSWER_END = "answerBottom";
    private Activity activity;

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, req, callback}, this, changeQuickRedirect, false, 14192, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        // A null req or an absent key gives 0; a present value that getInt cannot read as an int
        // throws JSONException out of onAction.
        int qTop = req != null&&req.has(QUESTION_START) ? req.getInt(QUESTION_START): 0;
        int qBot = req != null&&req.has(QUESTION_END) ? req.getInt(QUESTION_END): 0;
        int aTop = req != null&&req.has(ANSWER_START) ? req.getInt(ANSWER_START): 0;
        int aBot = req != null&&req.has(ANSWER_END) ? req.getInt(ANSWER_END): 0;
        SearchAnalyseLogger.ScrollSnapshot snapshot = new SearchAnalyseLogger.ScrollSnapshot();
        // A second Robust check, keyed on the snapshot; if it reports the call handled, nothing is
        // stored and onAction returns.
        if (PatchProxy.proxy(new Object[]{new Integer(qTop), new Integer(qBot), new Integer(aTop), new Integer(aBot)}, snapshot, SearchAnalyseLogger.ScrollSnapshot.changeQuickRedirect, false, 21265, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fields are filled by position: left and top take the question's top and bottom, right
        // and bottom take the answer's, so
        // {"questionTop":120,"questionBottom":480,"answerTop":500,"answerBottom":900} gives left
        // 120, top 480, right 500, bottom 900.
        snapshot.left = qTop;
        snapshot.top = qBot;
        snapshot.right = aTop;
        snapshot.bottom = aBot;
        SearchAnalyseLogger.categoryMap.put(SearchAnalyseLogger.pageIndex, snapshot.toString());
    }


}
