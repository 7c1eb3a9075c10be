/*
 * Forwards only the host and view type from its SwitchViewBuilder to ListStateView.dispatchClick.
 * The code, texts and extra are sent as 0, empty strings and null. A patch that PatchProxy reports
 * as supported handles the click instead, and then nothing is dispatched.
 */
package app.display2;

import android.view.View;

import app.display2.ListStateView.SwitchViewBuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleClickListener implements ListStateView.ClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SwitchViewBuilder params;

    public SimpleClickListener(SwitchViewBuilder params) {
        this.params = params;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19948, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SwitchViewBuilder switchViewBuilder = this.params;
        // Only the state is forwarded; the remaining arguments take empty defaults
        ListStateView.dispatchClick(switchViewBuilder.host, v, switchViewBuilder.viewType, 0, "", "", "", null);
    }
}
