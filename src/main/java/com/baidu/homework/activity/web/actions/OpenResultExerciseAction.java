/*
 * Turns a search result's sid and tid from the page's JSON into an exercise paper. onAction lets
 * at most one call through per second, using the static mLastActionTime that all instances share.
 * goToExerciseActivity then closes the current ZybWebActivity. It builds PaperRequestParams of
 * type 3, starts PaperDetailActivity with source 108 when PaperEntryHelper allows the jump, and
 * logs a GO_TO_EXERCISE event. Hosts that are not a ZybWebActivity get no effect.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.SystemClock;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PaperRequestParams;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import app.stat2.StatisticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openResultExercise")
public class OpenResultExerciseAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Holds the elapsedRealtime of the last accepted call, shared by every instance of this
	 * action.
	 */
	private static long mLastActionTime;

	@Override
	public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14095, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
			return;
		// Example: last accepted at 5000 ms, a call at 5600 gives a gap of 600 and is dropped,
		// while a call at 6200 gives 1200 and passes.
		if (Math.abs(SystemClock.elapsedRealtime() - mLastActionTime) > 1000) {
            // The timestamp is stored before the jump, so repeats within the next second are
            // dropped even if the jump itself opens nothing.
            mLastActionTime = SystemClock.elapsedRealtime();
            // optString yields "" for absent keys, so missing sid, tid or searchType flow on as
            // empty strings.
            String sid = jo.optString("sid");
            String tid = jo.optString("tid");
            String searchType = jo.optString("searchType");
            goToExerciseActivity(activity, sid, tid, searchType);
        }
    }

    public void goToExerciseActivity(Activity activity, String sid, String tid, String searchType) {
        if (PatchProxy.proxy(new Object[]{activity, sid, tid, searchType}, this, changeQuickRedirect, false, 14096, new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
		if (activity instanceof ZybWebActivity) {
			// The web page is finished before the interval check, so it closes even when
			// checkJumpInterval refuses and no paper opens.
			activity.finish();
			if (PaperEntryHelper.checkJumpInterval()) {
				PaperRequestParams params;
				// An installed patch may supply the PaperRequestParams here; otherwise they are
				// built in the else branch.
				PatchProxyResult result = PatchProxy.proxy(new Object[]{sid, tid}, null, PaperRequestParams.changeQuickRedirect, true, 5575, new Class[]{String.class, String.class}, PaperRequestParams.class);
				if (result.isSupported) {
					params = (PaperRequestParams) result.result;
				} else {
					// 以 "tid,sid" 作为 id 构造搜索结果练习的参数
					params = new PaperRequestParams();
					params.id = androidx.appcompat.app.ThreePartText.e(tid, ",", sid);
					params.extras.put("TID", tid);
					params.extras.put("SID", sid);
					params.type = 3;
				}
				activity.startActivity(PaperDetailActivity.createFormatIntent(activity, params, 108));
			}
			// Logged for every ZybWebActivity host, whether or not the paper was started.
			StatisticsLogger.logEvent("GO_TO_EXERCISE", "info_sid", sid, "searchType", searchType);
		}
    }
}
