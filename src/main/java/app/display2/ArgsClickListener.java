/*
 * Forwards a tap to ListStateView.dispatchClick with every value held in the SwitchViewBuilder
 * given at construction: host, view type, code, three texts and extra. A Robust patch, when
 * PatchProxy reports one as supported, handles the click instead.
 */
package app.display2;

import android.view.View;

import app.display2.ListStateView.SwitchViewBuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ArgsClickListener implements ListStateView.ClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SwitchViewBuilder params;

    public ArgsClickListener(SwitchViewBuilder params) {
        this.params = params;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19947, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SwitchViewBuilder switchViewBuilder = this.params;
        // The builder's fields are read at click time, so changes made to the builder after
        // construction still reach the dispatch.
        ListStateView.dispatchClick(switchViewBuilder.host, v, switchViewBuilder.viewType, switchViewBuilder.code, switchViewBuilder.firstText, switchViewBuilder.secondText, switchViewBuilder.thirdText, switchViewBuilder.extra);
    }
}
