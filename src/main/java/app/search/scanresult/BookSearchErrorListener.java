/*
 * On a failed book search, empties the fragment's shared result list, switches the list to its
 * no-network state and refreshes the adapter, so rows from earlier pages are not left under the
 * error view.
 */
package app.search.scanresult;

import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookSearchErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeConditionFragment fragment;

    public BookSearchErrorListener(ScanCodeConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 9247,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        ScanCodeConditionFragment fragment = this.fragment;
        fragment.resultItems.clear();
        fragment.pullPresenter.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
        // Runs after the clear so that the adapter redraws from the emptied list.
        fragment.resultAdapter.notifyDataSetChanged();
    }
}
