/*
 * Handles the follow button on one row of the popular recommendation list. It logs the click,
 * picks follow or unfollow from the row's current followStatus and sends a UcenterFollow request.
 * The item, view holder and position are captured when the row is bound. The item and position go
 * to FollowResponseListener, which writes the server's status back and refreshes that row, while
 * failures go to PopularRecommendErrorListener.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BrandUserList;
import com.baidu.homework.common.net.model.v1.UcenterFollow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class FollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopularRecommendtionListAdapter adapter;
    public final BrandUserList.ListItem item;
    public final PopularRecommendtionListAdapter.ViewHolder holder;
    public final int position;

    public FollowClickListener(PopularRecommendtionListAdapter adapter, BrandUserList.ListItem item, PopularRecommendtionListAdapter.ViewHolder viewHolder, int i) {
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10747, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is logged before the adapter-level guard, so it is recorded even when a patch
        // replaces the follow step.
        StatisticsLogger.logEvent("USER_CARD_ATTENTED_ITEM_BTN_CLICK");
        // Patch hook of the adapter's follow step
        if (PatchProxy.proxy(new Object[]{this.item, this.holder, new Integer(this.position)}, this.adapter, PopularRecommendtionListAdapter.changeQuickRedirect, false, 10740, new Class[]{BrandUserList.ListItem.class, PopularRecommendtionListAdapter.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 1 follows, 2 unfollows an already followed user
        int followType = this.item.followStatus != 0 ? 2 : 1;
        // For example, followStatus 0 builds input (uid, 1, "") and followStatus 1 builds (uid, 2,
        // "").
        UcenterFollow.Input input = UcenterFollow.Input.buildInput(this.item.uid, followType, "");
        NetRequest.request(this.adapter.activity, input, new FollowResponseListener(this.adapter, this.item, this.position), new PopularRecommendErrorListener(this.adapter));
    }
}
