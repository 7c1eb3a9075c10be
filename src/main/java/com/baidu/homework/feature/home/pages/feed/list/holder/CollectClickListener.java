/*
 * Click handler for a follower video item's collect control. It sends a logged-out user to login;
 * otherwise it logs the click and calls the holder's collectContent with the item's current
 * collect state, its content id and a FollowerCollectCallback built from the same holder, item and
 * position.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import stats.LoginManager;

public final class CollectClickListener implements View.OnClickListener {
    public final HomeFeedRepository.FollowerItemBean feedItem;
    public final FollowerVideoHolder holder;
    public final int position;

    public CollectClickListener(FollowerVideoHolder followerVideoHolder, HomeFeedRepository.FollowerItemBean followerItemBean, int position) {
        this.holder = followerVideoHolder;
        this.feedItem = followerItemBean;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FollowerVideoHolder holder = this.holder;
        Context context = holder.context;
        ChangeQuickRedirect changeQuickRedirect = FollowerVideoHolder.changeQuickRedirect;
        int position = this.position;
        Integer boxedPosition = new Integer(position);
        int collectState = 0;
        HomeFeedRepository.FollowerItemBean feedItem = this.feedItem;
        // When PatchProxy reports the call as supported, the click ends here with no login check,
        // log entry or request.
        if (PatchProxy.proxy(new Object[]{holder, feedItem, boxedPosition, view}, null, FollowerVideoHolder.changeQuickRedirect, true, 23540, new Class[]{FollowerVideoHolder.class, HomeFeedRepository.FollowerItemBean.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().launchLogin(context);
            return;
        }
        String gradeId = androidx.constraintlayout.core.parser.StatTextHelper.b();
        UgcstationFollowContentlist.ContentListItem contentItem = feedItem.followerContent;
        // Status is "1" only when the content exists with isCollect 0. A null content logs status
        // "0" and content_id "null", because String.valueOf turns the null id into that text.
        StatKt.log("FA4_039", "gradeid", gradeId, "content_id", String.valueOf(contentItem != null ? contentItem.contentId : null), "status", contentItem != null && contentItem.isCollect == 0 ? "1" : "0");
        String contentId;
        // collectContent never gets a null id: a missing item or id becomes the empty string,
        // unlike the logged value.
        if (contentItem == null || (contentId = contentItem.contentId) == null) {
            contentId = "";
        }
        // A missing content item passes collectState, which stays 0.
        holder.collectContent(contentItem != null ? contentItem.isCollect : collectState, context, contentId, new FollowerCollectCallback(holder, feedItem, position));
    }
}
