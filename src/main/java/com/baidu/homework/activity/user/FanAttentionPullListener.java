/*
 * Forwards pull-to-refresh events from the feed's RecyclerPullView to
 * FanAttentionActivity.requestList, passing the isClean flag unchanged.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FanAttentionPullListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FanAttentionActivity activity;

    public FanAttentionPullListener(FanAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean isClean) {
        // The boolean is boxed as a Byte of 1 or 0 in PatchProxy's argument array, which matches
        // the boolean.class entry in the signature.
        if (PatchProxy.proxy(new Object[]{new Byte(isClean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                10683, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.activity.requestList(isClean);
    }
}
