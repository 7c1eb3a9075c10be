/*
 * Supplies tab view holders for the popup's tab bar, giving each new PaperTabViewHolder the popup
 * host's context for its colour lookups; a PatchProxy patch may return its own holder instead.
 */
package listener;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import com.homework.take.paper.pop.PopSaveExportController;

public final class PaperViewHolderFactory extends TabPageIndicatorV2.ViewHolderFactory {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PopSaveExportController popHost;

	public PaperViewHolderFactory(PopSaveExportController host) {
		this.popHost = host;
	}

	@Override
	public TabPageIndicatorV2.ViewHolder createViewHolder() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31930, new Class[0], TabPageIndicatorV2.ViewHolder.class);
		if (proxy.isSupported) {
			return (TabPageIndicatorV2.ViewHolder) proxy.result;
		}
		// The context is read from the host on every call, so each holder gets whatever context
		// the host has at that moment.
		Context context = this.popHost.context;
		PaperTabViewHolder holder = new PaperTabViewHolder();
		holder.context = context;
		return holder;
	}

}
