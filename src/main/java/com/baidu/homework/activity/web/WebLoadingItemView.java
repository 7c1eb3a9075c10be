/*
 * Extends ListStateSwitcher so that each state switch also sets a footer flag on footerState. The
 * loading state hides the footer and gives the loading view an ActionClickListener(1); every other
 * state shows the footer. The base class then shows the requested view.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.composition.ActionClickListener;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.ListStateView;

public final class WebLoadingItemView extends ListStateSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before the first showView call. The constructor leaves it null, and
     * showView writes to it with no null check.
     */
    public ListStateView footerState;

    public WebLoadingItemView(Activity activity, ListStateView listStateView, View.OnClickListener onClickListener) {
        super(activity, listStateView, onClickListener);
    }

    @Override
    public final void showView(ListStateSwitcher.StateViewType stateViewType) {
        if (!PatchProxy.proxy(new Object[]{stateViewType}, this, changeQuickRedirect, false, 13659, new Class[]{ListStateSwitcher.StateViewType.class}, Void.TYPE).isSupported) {
            ListStateView listStateView = this.footerState;
            if (stateViewType == ListStateSwitcher.StateViewType.LOADING_VIEW) {
                listStateView.footerVisible = false;
                setViewOnClickListener(stateViewType, new ActionClickListener(1));
            } else {
                listStateView.footerVisible = true;
            }
            super.showView(stateViewType);
        }
    }
}
