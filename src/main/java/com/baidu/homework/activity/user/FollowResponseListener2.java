/*
 * Applies a successful follow or unfollow response to a list row. It stores the server's
 * followStatus in the row item, then asks the adapter behind adapterRef to redraw that single
 * position.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterFollow;
import com.baidu.homework.common.net.model.v1.UcenterFollowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowResponseListener2 extends NetRequest.ResponseListener<UcenterFollow> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FanAttentionAdapter adapter;
    public final UcenterFollowList.ListItem item;
    public final int position;

    public FollowResponseListener2(
            FanAttentionAdapter adapter,
            UcenterFollowList.ListItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(UcenterFollow follow) {
        if (PatchProxy.proxy(new Object[]{follow}, this, changeQuickRedirect, false, 10700, new Class[]{UcenterFollow.class}, Void.TYPE).isSupported) {
            return;
        }
        // 请求关注成功
        item.followStatus = follow.followStatus;
        AdapterRef notifier = adapter.adapterRef;
        // This checks for a patch of AdapterRef's notify method; when one runs, it replaces the
        // notify call below.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(1)}, notifier, AdapterRef.changeQuickRedirect, false, 10703, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A range of one starting at position redraws only this row. The status must be stored
        // first so that the rebind reads the new value.
        notifier.adapter.notifyItemRangeChanged(position, 1);
    }
}
