/*
 * Forwards the theme search list's refresh callback to the activity's loadThemes. It passes the
 * pull-down flag through, followed by fixed false and true arguments.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchLoadListener implements RecyclerPullView.PullRefreshListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final ZuoWenThemeSearchActivity activity;

	public SearchLoadListener(ZuoWenThemeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(boolean isPulldown) {
		// The boolean is boxed as a Byte of 1 or 0 for the patch hook's argument array, while the
		// declared parameter type stays boolean.
		if (PatchProxy.proxy(new Object[]{new Byte(isPulldown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1612, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		ZuoWenThemeSearchActivity context = activity;
		context.loadThemes(isPulldown, false, true);
	}
}
