/*
 * Static entry points that open other screens. startIndexSearch opens the index search screen for
 * a query when the network is up, and otherwise shows a toast from a string resource.
 * startAskRecord finds an activity for a view and opens the ask record screen from it with the
 * source "APP_HOME", then logs the current grade. Each method first gives PatchProxy a chance to
 * handle the call.
 */
package search2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.index.indexsearch.IndexSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.callback4.AskRecordIntents;

import app.stat2.StatisticsLogger;

import ui.ToastUtil;

public final class SearchLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 跳转至索引页
     */
    public static void startIndexSearch(Context context, String query) {
        if (PatchProxy.proxy(new Object[]{context, "", "", query}, null, changeQuickRedirect, true, 226, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context does nothing at all: no screen, no toast, no event.
        if (NetworkUtils.isNetworkConnected2() && context != null) {
            // The event is logged only on the path that opens the screen.
            StatisticsLogger.logEvent("B91_113");
            context.startActivity(IndexSearchActivity.createIntent(context, query, 0));
        } else if (context != null) {
            ToastUtil.showToast(context.getString(2131820998));
        }
    }

    public static void startAskRecord(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 223, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resolve the hosting activity, falling back to the top activity
        Context activity;
        // A patch on hook 227 can supply the activity directly, and its result is then used as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 227, new Class[]{View.class}, Activity.class);
        if (result.isSupported) {
            activity = (Activity) result.result;
        } else {
            // A null view or a non-Activity context falls through to the top activity, which can
            // itself be null.
            Context context = view == null ? null : view.getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = BaseApplication.getTopActivity();
            }
        }
        // A further hook on the resolved context can skip the launch entirely.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 224, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (activity != null) {
                activity.startActivity(AskRecordIntents.createAskRecordIntent(activity, "APP_HOME"));
            }
            // The ask-record event is logged even when no activity was found and nothing was
            // started.
            StatisticsLogger.logEvent("USER_ASK_RECORD_ENTER", "gradeId", "" + GradeHelper.getCurrentGrade());
        } catch (NullPointerException e) {
        }
    }
}
