/*
 * Click handler that asks the edit activity it was built with to load plan data, and does nothing
 * else.
 */
package app.obrizo.edit;

import android.view.View;

import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlanEditActionListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ObriZoEditActivity activity;

    public PlanEditActionListener(ObriZoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If a Robust patch handles this call, isSupported is true and the original reload is
        // skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2176, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadPlanData();
    }
}
