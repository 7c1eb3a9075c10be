/*
 * Handles a failed plan-list request in three steps. It switches the fragment's state view to its
 * error layout, shows the error code's message as a toast, and then hands the error to the
 * fragment's onNetError. These steps run in that order on each failure that no patch takes over.
 */
package app.plan;

import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import app.display2.ListStateView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlanListErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ObriZoResultBaseFragment fragment;

    public PlanListErrorListener(ObriZoResultBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2236, new Class[]{NetException.class}, Void.TYPE).isSupported)
            return;
        ListStateView stateView = fragment.stateView;
        // The state view may be null; then only the toast and the fragment callback run.
        if (stateView != null)
            stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        ToastUtil.showToast(error.getErrorCode().message);
        fragment.onNetError(error);
    }
}
