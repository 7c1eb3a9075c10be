/*
 * Bridges a pull-to-refresh gesture on a RecyclerPullView to the fragment: each onRefresh call
 * loads data with the same flag.
 */
package app.plan;

import com.baidu.homework.activity.discover.plan.result_list.MyPlanResultFragment;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlanListPullListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MyPlanResultFragment fragment;

    public PlanListPullListener(MyPlanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(boolean refresh) {
        // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2225, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        // The flag is forwarded unchanged; loadData decides what true and false load.
        fragment.loadData(refresh);
    }
}
