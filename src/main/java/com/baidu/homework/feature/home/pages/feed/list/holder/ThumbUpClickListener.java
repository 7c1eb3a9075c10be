/*
 * Click handler for a follower video item's thumb-up control. It sends a logged-out user to login;
 * otherwise it logs the click and calls the holder's thumbUpContent with the current thumb-up
 * state, the content id and a FollowerLikeCallback tied to the same holder, item and position.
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

public final class ThumbUpClickListener implements View.OnClickListener {
    public final HomeFeedRepository.FollowerItemBean feedItem;
    public final FollowerVideoHolder holder;
    public final int position;

    public ThumbUpClickListener(FollowerVideoHolder followerVideoHolder, HomeFeedRepository.FollowerItemBean followerItemBean, int position) {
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
        HomeFeedRepository.FollowerItemBean feedItem = this.feedItem;
        // When PatchProxy reports the call as supported, the click ends here with no login check,
        // log entry or request.
        if (PatchProxy.proxy(new Object[]{holder, feedItem, boxedPosition, view}, null, FollowerVideoHolder.changeQuickRedirect, true, 23539, new Class[]{FollowerVideoHolder.class, HomeFeedRepository.FollowerItemBean.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().launchLogin(context);
            return;
        }
        String gradeId = androidx.constraintlayout.core.parser.StatTextHelper.b();
        UgcstationFollowContentlist.ContentListItem contentItem = feedItem.followerContent;
        // Status is "1" only when the content exists with isThumbUp 0. A null content logs status
        // "0" and content_id "null", since String.valueOf renders the null id as that text.
        StatKt.log("FA4_038", "gradeid", gradeId, "content_id", String.valueOf(contentItem != null ? contentItem.contentId : null), "status", contentItem != null && contentItem.isThumbUp == 0 ? "1" : "0");
        // A missing content item sends state 0.
        int thumbUpState = 0;
        if (contentItem != null) {
            thumbUpState = contentItem.isThumbUp;
        }
        String contentId;
        // A missing item or id becomes the empty string, so thumbUpContent never receives a null
        // id.
        if (contentItem == null || (contentId = contentItem.contentId) == null) {
            contentId = "";
        }
        holder.thumbUpContent(thumbUpState, context, contentId, new FollowerLikeCallback(holder, feedItem, position));
    }
}
