/*
 * Click handler for a follower video item. It opens the content detail page through the holder,
 * passing the item's content, the title of the holder's home tab and false.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper;
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.PatchProxy;

public final class FollowerVideoClickListener implements View.OnClickListener {
    public final HomeFeedRepository.FollowerItemBean feedItem;
    public final FollowerVideoHolder holder;

    public FollowerVideoClickListener(FollowerVideoHolder followerVideoHolder, HomeFeedRepository.FollowerItemBean followerItemBean) {
        this.holder = followerVideoHolder;
        this.feedItem = followerItemBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FollowerVideoHolder holder = this.holder;
        HomeFeedRepository.FollowerItemBean feedItem = this.feedItem;
        // When PatchProxy reports the call as supported, the detail page is not opened.
        if (PatchProxy.proxy(new Object[]{holder, feedItem, view}, null, FollowerVideoHolder.changeQuickRedirect, true, 23538, new Class[]{FollowerVideoHolder.class, HomeFeedRepository.FollowerItemBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = holder.context;
        UgcstationFollowContentlist.ContentListItem contentItem = feedItem.followerContent;
        DHPHomeTabHelper.HomeTabBean homeTabBean = holder.homeTabBean;
        // A null homeTabBean gives a null title. The content item is passed on as is, with no null
        // check.
        holder.openContentDetail(context, contentItem, homeTabBean != null ? homeTabBean.getTitle() : null, false);
    }
}
