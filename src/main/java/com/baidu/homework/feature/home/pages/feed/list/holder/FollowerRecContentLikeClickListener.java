/*
 * Handles a click for a follower content item. It requires a logged-in user, then passes the
 * content's thumb-up flag and id to holder.thumbUpContent, together with a callback tied to the
 * captured position.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

public final class FollowerRecContentLikeClickListener implements View.OnClickListener {
    public final FollowerRecContentHolder holder;
    public final int position;

    public FollowerRecContentLikeClickListener(FollowerRecContentHolder followerRecContentHolder, int i) {
        this.holder = followerRecContentHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FollowerRecContentHolder holder = this.holder;
        Context context = holder.context;
        ChangeQuickRedirect changeQuickRedirect = FollowerRecContentHolder.changeQuickRedirect;
        int position = this.position;
        // A patch that reports isSupported replaces both the login check and the thumb-up call.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), view}, null,
                FollowerRecContentHolder.changeQuickRedirect, true, 23493,
                new Class[]{FollowerRecContentHolder.class, int.class, View.class}, void.class).isSupported) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login(context);
            // A logged-out click only starts login. Nothing in this listener resumes the thumb-up
            // after login.
            return;
        }
        UgcstationFeedV2Homepage.ContentListItem contentItem = holder.contentItem;
        // A missing content item counts as not thumbed up (0) with an empty id, so thumbUpContent
        // still runs.
        int isThumbup = contentItem != null ? contentItem.isThumbup : 0;
        String contentId;
        if (contentItem == null || (contentId = contentItem.contentId) == null) {
            contentId = "";
        }
        // The context is read from the holder when the click happens, while the callback gets the
        // position captured when this listener was made.
        holder.thumbUpContent(isThumbup, context, contentId, new FollowerRecContentCallback(position, 0, holder));
    }
}
