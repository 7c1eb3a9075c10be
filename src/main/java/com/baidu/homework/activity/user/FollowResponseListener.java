/*
 * Applies a successful follow or unfollow response to the list: the status returned by the server
 * replaces the item's followStatus and only that item's row is redrawn. The adapter, item and
 * position come from FollowClickListener.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BrandUserList;
import com.baidu.homework.common.net.model.v1.UcenterFollow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopularRecommendtionListAdapter adapter;
    public final BrandUserList.ListItem item;
    public final int position;

    public FollowResponseListener(PopularRecommendtionListAdapter popularRecommendtionListAdapter, BrandUserList.ListItem listItem, int i) {
        this.adapter = popularRecommendtionListAdapter;
        this.item = listItem;
        this.position = i;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10749, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        UcenterFollow ucenterFollow = (UcenterFollow) o;
        // The second guard receives the response already cast to UcenterFollow, so a patch can
        // take over at that typed step.
        if (PatchProxy.proxy(new Object[]{ucenterFollow}, this, changeQuickRedirect, false, 10748, new Class[]{UcenterFollow.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taking the status from the response rather than flipping it locally keeps the row in
        // step with the server.
        this.item.followStatus = ucenterFollow.followStatus;
        this.adapter.notifyItemRangeChanged(this.position, 1);
    }
}
