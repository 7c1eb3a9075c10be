/*
 * Opens the classical search screen from ClassicalChoiceActivity when the bound view is clicked,
 * after logging a search-input click event. The held activity is both the context for the intent
 * and the one that starts it.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalChoiceActivity activity;

    public SearchClickListener(ClassicalChoiceActivity classicalChoiceActivity) {
        this.activity = classicalChoiceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patch, false, 11233, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logging comes first, so each click is counted before the search screen is launched.
        StatisticsLogger.logEvent("CLASSICAL_SEARCH_INPUT_CLICK");
        this.activity.startActivity(ClassicalSearchActivity.createIntent(this.activity));
    }
}
