/*
 * Click listener that makes SimilarDetailActivity load its data again.
 */
package app.notebook.ui;

import android.view.View;

import com.baidu.homework.activity.notebook.SimilarDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimilarDetailClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SimilarDetailActivity activity;

    public SimilarDetailClickListener(SimilarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 5111, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
            return;
        }

        // tid and examId are read from the activity at click time, so the reload uses whatever
        // values it holds then.
        activity.loadData(activity.tid, activity.examId);
    }
}
