/*
 * Makes the list state switcher show a PandaWaitingDialogView whenever the loading state is
 * requested. resetViewType turns LOADING_VIEW into PANDA_LOADING_VIEW. The base showView has no
 * branch for that type, so it falls through to createViewForType here.
 */
package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.dialog.PandaWaitingDialogView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PandaListStateSwitcher extends ListStateSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.ui.list.core.ListStateSwitcher
    public final StateViewType resetViewType(StateViewType stateViewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stateViewType}, this, changeQuickRedirect, false, 19809, new Class[]{StateViewType.class}, StateViewType.class);
        // Because of this remapping, a layout id or click listener set for LOADING_VIEW has no
        // effect on this switcher.
        return proxy.isSupported ? (StateViewType) proxy.result : stateViewType.equals(StateViewType.LOADING_VIEW) ? StateViewType.PANDA_LOADING_VIEW : stateViewType;
    }

    @Override // com.baidu.homework.common.ui.list.core.ListStateSwitcher
    public final View createViewForType(StateViewType stateViewType, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stateViewType, view}, this, changeQuickRedirect, false, 19810, new Class[]{StateViewType.class, View.class}, View.class);
        // A new view is built on every call, and a view passed to showView or registered with
        // setViewForType for this type is ignored. Other types go to the base class, which returns
        // null.
        return proxy.isSupported ? (View) proxy.result : stateViewType.equals(StateViewType.PANDA_LOADING_VIEW) ? new PandaWaitingDialogView(this.mContext) : super.createViewForType(stateViewType, view);
    }

    public PandaListStateSwitcher(Activity activity, View view) {
        super(activity, view);
    }

    public PandaListStateSwitcher(Activity activity, int i, View.OnClickListener onClickListener) {
        super(activity, i, onClickListener);
    }
}
