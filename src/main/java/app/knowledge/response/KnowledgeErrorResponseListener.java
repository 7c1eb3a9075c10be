/*
 * Reacts to a failed knowledge-list request by switching the fragment's state view. An error code
 * of 20021 leaves the view unchanged. Any other error shows the error view when the device reports
 * a connection and the no-network view otherwise. Both steps are skipped when a PatchProxy call
 * reports isSupported.
 */
package app.knowledge.response;

import app.knowledge.listener.KnowledgeFragmentCallback;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KnowledgeErrorResponseListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the fragment whose state view this listener switches.
     */
    public final KnowledgeFragmentCallback presenter;

    public KnowledgeErrorResponseListener(KnowledgeFragmentCallback presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 2513, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        KnowledgeFragmentCallback kp = this.presenter;
        KnowledgeNewFragment fragment = kp.fragment;
        // The code check runs only when the callback-level redirect does not handle the call, and
        // exception must be non-null here.
        if (!PatchProxy.proxy(new Object[]{exception}, kp, KnowledgeFragmentCallback.changeQuickRedirect, false, 2582, new Class[]{NetException.class}, Void.TYPE).isSupported && exception.getErrorCode().code != 20021) {
            // The view shown depends on whether the device is connected at the moment the error
            // arrives.
            if (NetworkUtils.isNetworkConnected2()) {
                fragment.listStateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            } else {
                fragment.listStateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
            }
        }
    }
}
