/*
 * Pull-to-refresh callback for CompChMidColUnitActivity. Unless a Robust patch takes the call,
 * each refresh is forwarded to the activity's data request.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChMidColRefreshListener implements RecyclerPullView.PullRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompChMidColUnitActivity activity;

    public ChMidColRefreshListener(CompChMidColUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean fromPull) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromPull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 584, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only the pull flag varies; the other three arguments are always false, true, false.
        activity.requestData(fromPull, false, true, false);
    }

}
