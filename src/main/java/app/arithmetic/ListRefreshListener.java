/*
 * Connects the pull-to-refresh callback to the unit activity. On each onRefresh call, unless
 * PatchProxy reports the call supported, it calls loadChapters on the activity given at
 * construction. The boolean argument is only passed, as a byte, into the proxy check and is
 * otherwise ignored.
 */
package app.arithmetic;

import com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithmetricUnitActivity;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ListRefreshListener implements RecyclerPullView.PullRefreshListener  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArithmetricUnitActivity activity;

    public ListRefreshListener(ArithmetricUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean b) {
        if (PatchProxy.proxy(new Object[]{b ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 1676, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        final ArithmetricUnitActivity it = this.activity;
        ChangeQuickRedirect redirect = ArithmetricUnitActivity.changeQuickRedirect;
        it.loadChapters();
    }
}
