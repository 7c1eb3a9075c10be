/*
 * List page whose init replaces the state switcher with one that uses a custom layout for the
 * no-network state and turns off automatic view switching.
 */
package hybrid.web;

import app.hybrid.BaseListPage;

import com.baidu.homework.activity.midario.MidaRioClickHandler;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkErrorListPage extends BaseListPage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39890, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.stateSwitcher = new ListStateSwitcher(context, contentView, new MidaRioClickHandler(this, 4));
        // Only the NO_NETWORK_VIEW state gets a custom layout here. Other states keep the
        // switcher's defaults.
        this.stateSwitcher.setLayoutIdForType(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW, 2131493336);
        this.stateSwitcher.getSwitchViewUtil().autoSwitch = false;
    }
}
