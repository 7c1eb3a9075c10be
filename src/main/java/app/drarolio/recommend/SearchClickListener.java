package app.drarolio.recommend;

import android.text.TextUtils;
import android.view.View;

import app.camera.input.SearchActivityCallback;
import stats.LoginManager;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchCallbackAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Search action for the current tid: logs the click, then uses cached or freshly loaded tid data,
 * which requires a login.
 */
public final class SearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchActivity searchActivity;

    public SearchClickListener(AbstractSearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3097, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AbstractSearchActivity activity = searchActivity;
        // Returns when a patch handles the activity's step 6221 or there is no current tid.
        // Nothing is logged in either case.
        if (PatchProxy.proxy(new Object[0], activity, AbstractSearchActivity.changeQuickRedirect, false, 6221,
                new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(activity.getCurrentTid())) {
            return;
        }
        activity.logStat("PS_N62_3_2", "tid", activity.getCurrentTid(), "serveset", activity.searchResult.logExt,
                "feLog", activity.sourceTag);
        // Logged-out users are sent to login, and nothing else happens on this click.
        if (LoginManager.getInstance().isLogin()) {
            // Use the cached value for this tid, or load it first
            String data = (String) activity.tidDataCache.get(activity.getCurrentTid());
            // A null or empty cache entry triggers a load with a callback. A cached value is
            // applied directly without a new load.
            if (TextUtils.isEmpty(data)) {
                activity.loadTidData(activity.getCurrentTid(), new SearchActivityCallback(activity, 1));
                return;
            }
            activity.applyTidData(data, new SearchCallbackAdapter(activity));
            return;
        }
        LoginManager.getInstance().login(activity);
    }
}
