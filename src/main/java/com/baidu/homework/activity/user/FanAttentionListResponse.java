/*
 * Handles a successful follow-list response for FanAttentionActivity. It appends the new page to
 * the activity's dataList and tells feedPullView whether the total list is empty and whether more
 * pages exist. It then copies the whole accumulated list into the adapter and redraws it. If the
 * response flags a brand user and the activity's userType is 1, a title-bar text view is added
 * that opens PopularRecommendationClickListener. onResponse only casts the object and forwards it
 * to success.
 */
package com.baidu.homework.activity.user;

import android.widget.TextView;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterFollowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FanAttentionListResponse extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FanAttentionActivity activity;

    public FanAttentionListResponse(FanAttentionActivity activity) {
        this.activity = activity;
    }

    private void success(UcenterFollowList response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10684,
                new Class[]{UcenterFollowList.class}, void.class).isSupported) {
            return;
        }
        FanAttentionActivity fanAttentionActivity = this.activity;
        ArrayList arrayList = fanAttentionActivity.dataList;
        // A second PatchProxy check runs against the activity's own hook. If that call is patched,
        // every step below is skipped, including the adapter and title-bar updates.
        if (PatchProxy.proxy(new Object[]{response}, fanAttentionActivity, FanAttentionActivity.changeQuickRedirect,
                false, 10681, new Class[]{UcenterFollowList.class}, void.class).isSupported) {
            return;
        }
        // New items are appended and dataList is never cleared here, so successive responses
        // accumulate.
        arrayList.addAll(response.list);
        // isEmpty is evaluated after the append, so it describes the whole list rather than this
        // page.
        fanAttentionActivity.feedPullView.refresh(arrayList.isEmpty(), false, response.hasMore);
        FanAttentionAdapter adapter = fanAttentionActivity.adapter;
        ArrayList items = adapter.items;
        if (!PatchProxy.proxy(new Object[]{arrayList}, adapter, FanAttentionAdapter.changeQuickRedirect, false,
                10688, new Class[]{List.class}, void.class).isSupported) {
            // The adapter's items are cleared and refilled from the full dataList, so the adapter
            // holds its own list of the same elements, not just the latest page.
            items.clear();
            items.addAll(arrayList);
            adapter.notifyDataSetChanged();
        }
        // Each qualifying response calls setRightTextView again and attaches a fresh click
        // listener.
        if (response.hasBrandUser == 1 && fanAttentionActivity.userType == 1) {
            TextView rightView = fanAttentionActivity.getTitleBar().setRightTextView();
            rightView.setText("热门");
            rightView.setOnClickListener(new PopularRecommendationClickListener(fanAttentionActivity));
        }
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10685,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        success((UcenterFollowList) obj);
    }
}
