/*
 * Retries loading the recite content: a click reloads the fragment's content URL into its web view
 * and switches the content loader to its loading view.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.view.View;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewReciteFragment fragment;

    public ReloadClickListener(NewReciteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11576, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NewReciteFragment newReciteFragment = this.fragment;
        // contentUrl is read when the click happens, so the reload uses whatever value the
        // fragment holds at that moment.
        newReciteFragment.contentWebView.loadUrl(newReciteFragment.contentUrl);
        newReciteFragment.contentLoader.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
    }
}
