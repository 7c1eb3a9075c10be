/*
 * Carries a position, url and title fixed at construction. On each click it hands them, together
 * with the activity, to the activity's trackHelper.download.
 */
package dralator;

import android.view.View;

import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DralaTorBaseActivity activity;
    public final String url;
    public final int position;
    public final String title;

    /**
     * The parameter order, with position before url, differs from the field order, so callers must
     * pass the arguments in this order.
     */
    public ResultActionClickListener(DralaTorBaseActivity activity, int position, String url, String title) {
        this.activity = activity;
        this.position = position;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5750, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // The clicked view is not passed on, so every click on the bound view requests the same
        // download.
        activity.trackHelper.download(activity, position, url, title);
    }
}
