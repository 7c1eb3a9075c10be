/*
 * Handles the follow button on a user row. It logs a click event, then sends a follow or unfollow
 * request for that row's user. On success, FollowResponseListener2 stores the new status and
 * redraws the row by position. On failure, FollowErrorListener shows the server's message.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterFollow;
import com.baidu.homework.common.net.model.v1.UcenterFollowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FanFollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FanAttentionAdapter adapter;
    public final UcenterFollowList.ListItem item;
    public final FanAttentionAdapter.ViewHolder holder;
    public final int position;

    public FanFollowClickListener(
            FanAttentionAdapter adapter, UcenterFollowList.ListItem item, FanAttentionAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10699, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("USER_CARD_ATTENTED_ITEM_BTN_CLICK");
        // This checks for a patch of the adapter's own follow handler; if one ran, the request
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{item, holder, new Integer(position)}, adapter, FanAttentionAdapter.changeQuickRedirect, false, 10692, new Class[]{UcenterFollowList.ListItem.class, FanAttentionAdapter.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 1 follows, 2 unfollows
        int followType = item.followStatus != 0 ? 2 : 1;
        // For example, followStatus 0 gives type 1, and any non-zero status, such as 1, gives type
        // 2.
        UcenterFollow.Input input = UcenterFollow.Input.buildInput(item.uid, followType, "");
        NetRequest.request(adapter.activity, input, new FollowResponseListener2(adapter, item, position), new FollowErrorListener(adapter));
    }
}
