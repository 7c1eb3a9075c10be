/*
 * Opens the instructions web page from the explain link of the recommendation dialog, after
 * logging an explain-click event. The activity given at construction serves as the intent's
 * context and also starts the web activity.
 */
package app.drarolio.recommend;

import android.app.Activity;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.core.SearchUrlConstants;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener for explain link: log and open instructions web page.
 */
public final class ExplainClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public ExplainClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3094, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged first, so the event is recorded before any attempt to open the page.
        StatisticsLogger.logEvent("PIC_SEARCH_REC_SEARCH_EXPLAIN_CLICK");
        activity.startActivity(ZybWebActivity.createIntent(activity, SearchUrlConstants.instructionsPage));
    }
}
