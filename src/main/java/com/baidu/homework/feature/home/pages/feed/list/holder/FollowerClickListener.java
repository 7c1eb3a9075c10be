/*
 * Opens a follower card's content detail when the card is clicked. It uses the holder's context
 * and the tab title, or null when the holder has no tab bean.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.PatchProxy;

public final class FollowerClickListener implements View.OnClickListener {

    public final FollowerImageHolder holder;

    public final FollowerItemBean itemBean;

    public FollowerClickListener(FollowerImageHolder followerImageHolder, FollowerItemBean followerItemBean) {
        this.holder = followerImageHolder;
        this.itemBean = followerItemBean;
    }

    @Override
    public final void onClick(View view) {
        FollowerImageHolder followerImageHolder = this.holder;
        FollowerItemBean followerItemBean = this.itemBean;
        // If the Robust hook on FollowerImageHolder handles the click, the detail is not opened
        // here.
        if (!PatchProxy.proxy(new Object[]{followerImageHolder, followerItemBean, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23448, new Class[]{FollowerImageHolder.class, FollowerItemBean.class, View.class}, Void.TYPE).isSupported) {
            // The last argument is false, as in FeedItemClickListener's kind 0, and
            // followerContent is passed on even when it is null.
            followerImageHolder.openContentDetail(followerImageHolder.context, followerItemBean.followerContent, followerImageHolder.tabBean != null ? followerImageHolder.tabBean.getTitle() : null, false);
        }
    }
}
