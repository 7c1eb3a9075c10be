package app.drarolio.recommend;

import android.text.TextUtils;
import android.view.View;

import stats.LoginManager;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchCallbackAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wrong-question book action for the current tid: logs the click, then adds the question to the
 * book or removes it, which requires a login.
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
        activity.trackEvent("PS_N62_3_2", "tid", activity.getCurrentTid(), "serveset", activity.searchResult.logExt,
                "feLog", activity.sourceTag);
        // Logged-out users are sent to login, and nothing else happens on this click.
        if (LoginManager.getInstance().isLogin()) {
            // The favorite id stored for this tid (paramMap, as FavoriteAddListener fills it)
            String data = (String) activity.paramMap.get(activity.getCurrentTid());
            // Without one the question is added to the wrong-question book; with one it is
            // removed. Either way the result updates the page's error-book buttons.
            if (TextUtils.isEmpty(data)) {
                activity.collectQuestion(activity.getCurrentTid(), new SearchCallbackAdapter(activity));
                return;
            }
            activity.deleteFavorite(data, new SearchCallbackAdapter(activity));
            return;
        }
        LoginManager.getInstance().login(activity);
    }
}
